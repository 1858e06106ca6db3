/*
 * Unpacks the AARs under target/aars into class and resource folders, collects their manifest
 * package names, then runs the aapt program named in args[2] once to generate R sources and
 * target/resources.ap_. main first lists the AARs by path, then re-sorts them by rank so FIRST
 * entries lead in list order. That order becomes the order of the AAR -S arguments, after the
 * app's own res and any extra dirs. unjar, copy and readAll are stream helpers used while walking
 * each AAR's entries.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom: unpacks classes.jar and libs/*.jar of each AAR in target/aars into target/classes
 * (androidx test AARs into target/test-aar-classes), their res/ into target/aar-res, and makes R with aapt.
 * Arguments: target dir, src/main dir, aapt, framework-res.apk, extra R packages (":" separated), then more res
 * dirs (used when they exist).
 */
public class Aars {

    /** AARs whose resources come before the others (dependents before their dependencies). */
    private static final List<String> FIRST = Arrays.asList(
            "design", "appcompat-v7", "recyclerview-v7", "cardview-v7", "glide", "library", "butterknife");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path main = Paths.get(args[1]);
        List<Path> aars;
        try (java.util.stream.Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting by path here matters because List.sort is stable: AARs with the same rank
            // keep this alphabetical order after the rank sort below.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Example ranks: a design AAR gets 0, a glide AAR 4, and any unlisted AAR gets 7, so
        // unlisted ones come last.
        aars.sort((a, b) -> Integer.compare(rank(a), rank(b)));
        List<String> resDirs = new ArrayList<>();
        // The packages list starts with args[4]; manifest packages found below are appended only
        // if not already present.
        List<String> packages = new ArrayList<>(Arrays.asList(args[4].split(":")));
        for (Path aar : aars) {
            // Only a trailing ".aar" is removed, so the name keeps its group and version, e.g.
            // "x.design-1.0".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // AARs whose names start with "androidx." only contribute classes, which go to
            // test-aar-classes; their res and manifest entries are skipped.
            boolean test = name.startsWith("androidx.");
            Path classes = target.resolve(test ? "test-aar-classes" : "classes");
            Path res = target.resolve("aar-res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    // classes.jar and every jar under libs/ unpack into the same folder, so a
                    // later class file with the same path overwrites an earlier one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !test) {
                        // Entries keep their "res/" prefix, so they land in
                        // aar-res/<name>/res/..., which is the folder checked after the loop.
                        copy(zip.getInputStream(e), res.resolve(n));
                    } else if (n.equals("AndroidManifest.xml") && !test) {
                        // Only the first package="..." attribute in the manifest text is taken;
                        // duplicates across AARs are added once.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(readAll(zip.getInputStream(e)), "UTF-8"));
                        if (m.find() && !packages.contains(m.group(1))) {
                            packages.add(m.group(1));
                        }
                    }
                }
            }
            // An AAR without any res entries adds no -S argument.
            if (Files.isDirectory(res.resolve("res"))) {
                resDirs.add(res.resolve("res").toString());
            }
        }
        Path r = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(r);
        // The app's own res is the first -S; aapt lets the first match, left to right, take
        // precedence, so the order of later -S arguments decides which AAR resource wins.
        List<String> cmd = new ArrayList<>(Arrays.asList(args[2], "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-S", main.resolve("res").toString()));
        // Arguments from index 5 on are optional res dirs; paths that are not existing directories
        // are skipped without error.
        for (int i = 5; i < args.length; i++) {
            if (Files.isDirectory(Paths.get(args[i]))) {
                cmd.add("-S");
                cmd.add(args[i]);
            }
        }
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // -J receives the generated R sources, and --extra-packages makes R classes for every
        // collected package too.
        cmd.addAll(Arrays.asList("-I", args[3], "-J", r.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends the tool's output to this process's console; a non-zero exit code fails
        // the build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static int rank(Path aar) {
        String name = aar.getFileName().toString();
        for (int i = 0; i < FIRST.size(); i++) {
            // The part before the dot may not contain a hyphen, and a digit must follow the
            // artifact name, e.g. "com.android.support.appcompat-v7-27.1.1.aar" gets 1, and a
            // "library" artifact only matches when followed by a version.
            if (name.matches("[^-]*\\." + Pattern.quote(FIRST.get(i)) + "-[0-9].*")) {
                return i;
            }
        }
        // Unmatched names rank after every FIRST entry.
        return FIRST.size();
    }

    private static void unjar(InputStream in, Path dir) throws IOException {
        // Closing the ZipInputStream also closes the AAR entry stream passed in.
        try (ZipInputStream jar = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = jar.getNextEntry()) != null) {
                // META-INF entries of the inner jars are not copied into the class folder.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    // The copy reads only up to the end of the current inner entry, so the loop
                    // can move on to the next one.
                    copy(jar, dir.resolve(e.getName()));
                }
            }
        }
    }

    private static void copy(InputStream in, Path file) throws IOException {
        // Creates any missing parent folders first, since Files.copy does not create them.
        Files.createDirectories(file.getParent());
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The given stream is closed when reading finishes or fails.
        try (InputStream i = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
            // loop ends only at end of stream.
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
