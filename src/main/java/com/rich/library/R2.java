/*
 * Supplies named int resource identifiers, grouped by resource kind into eight nested holder
 * classes, so other code can name attributes, booleans, colors, dimensions, drawables, view ids,
 * integers and strings instead of writing raw numbers. Nothing runs here: every member is a public
 * static final int with a literal value, so each is a compile-time constant that the Java compiler
 * copies into every class that reads it, and that may appear in switch case labels and annotation
 * element values. Each field carries the support annotation that matches its nested class, which
 * lets lint flag a constant passed where a different resource kind is expected. No state is shared
 * and no call order applies.
 */
package com.rich.library;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Has no fields or methods of its own; it only scopes the nested classes, so a constant is reached
 * as R2.kind.name, for example R2.id.left. Because the constants are inlined into callers at
 * compile time, changing a value here has no effect on an already-compiled caller until that
 * caller is rebuilt, so these values and their users must be compiled together.
 */
public final class R2 {

	/**
	 * Holds 277 attribute constants whose values run without gaps from 2130968577
	 * (actionBarDivider) to 2130968853 (windowNoTitle), each field one more than the field before
	 * it: 2130968853 − 2130968577 + 1 = 277, matching the field count. Inserting an entry in the
	 * middle while keeping that one-step pattern would renumber every later field, and every
	 * caller that inlined the old numbers would then need recompiling.
	 */
	public static final class attr {
		@AttrRes
		public static final int actionBarDivider = 2130968577;
		@AttrRes
		public static final int actionBarItemBackground = 2130968578;
		@AttrRes
		public static final int actionBarPopupTheme = 2130968579;
		@AttrRes
		public static final int actionBarSize = 2130968580;
		@AttrRes
		public static final int actionBarSplitStyle = 2130968581;
		@AttrRes
		public static final int actionBarStyle = 2130968582;
		@AttrRes
		public static final int actionBarTabBarStyle = 2130968583;
		@AttrRes
		public static final int actionBarTabStyle = 2130968584;
		@AttrRes
		public static final int actionBarTabTextStyle = 2130968585;
		@AttrRes
		public static final int actionBarTheme = 2130968586;
		@AttrRes
		public static final int actionBarWidgetTheme = 2130968587;
		@AttrRes
		public static final int actionButtonStyle = 2130968588;
		@AttrRes
		public static final int actionDropDownStyle = 2130968589;
		@AttrRes
		public static final int actionLayout = 2130968590;
		@AttrRes
		public static final int actionMenuTextAppearance = 2130968591;
		@AttrRes
		public static final int actionMenuTextColor = 2130968592;
		@AttrRes
		public static final int actionModeBackground = 2130968593;
		@AttrRes
		public static final int actionModeCloseButtonStyle = 2130968594;
		@AttrRes
		public static final int actionModeCloseDrawable = 2130968595;
		@AttrRes
		public static final int actionModeCopyDrawable = 2130968596;
		@AttrRes
		public static final int actionModeCutDrawable = 2130968597;
		@AttrRes
		public static final int actionModeFindDrawable = 2130968598;
		@AttrRes
		public static final int actionModePasteDrawable = 2130968599;
		@AttrRes
		public static final int actionModePopupWindowStyle = 2130968600;
		@AttrRes
		public static final int actionModeSelectAllDrawable = 2130968601;
		@AttrRes
		public static final int actionModeShareDrawable = 2130968602;
		@AttrRes
		public static final int actionModeSplitBackground = 2130968603;
		@AttrRes
		public static final int actionModeStyle = 2130968604;
		@AttrRes
		public static final int actionModeWebSearchDrawable = 2130968605;
		@AttrRes
		public static final int actionOverflowButtonStyle = 2130968606;
		@AttrRes
		public static final int actionOverflowMenuStyle = 2130968607;
		@AttrRes
		public static final int actionProviderClass = 2130968608;
		@AttrRes
		public static final int actionViewClass = 2130968609;
		@AttrRes
		public static final int activityChooserViewStyle = 2130968610;
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 2130968611;
		@AttrRes
		public static final int alertDialogCenterButtons = 2130968612;
		@AttrRes
		public static final int alertDialogStyle = 2130968613;
		@AttrRes
		public static final int alertDialogTheme = 2130968614;
		@AttrRes
		public static final int allowStacking = 2130968615;
		/**
		 * A field named alpha here is unrelated to the alpha-named dimensions in R2.dimen; each
		 * holds its own distinct value, and this one is 2130968616.
		 */
		@AttrRes
		public static final int alpha = 2130968616;
		@AttrRes
		public static final int alphabeticModifiers = 2130968617;
		@AttrRes
		public static final int arrowHeadLength = 2130968618;
		@AttrRes
		public static final int arrowShaftLength = 2130968619;
		@AttrRes
		public static final int autoCompleteTextViewStyle = 2130968620;
		@AttrRes
		public static final int autoSizeMaxTextSize = 2130968621;
		@AttrRes
		public static final int autoSizeMinTextSize = 2130968622;
		@AttrRes
		public static final int autoSizePresetSizes = 2130968623;
		@AttrRes
		public static final int autoSizeStepGranularity = 2130968624;
		@AttrRes
		public static final int autoSizeTextType = 2130968625;
		@AttrRes
		public static final int background = 2130968626;
		@AttrRes
		public static final int backgroundSplit = 2130968627;
		@AttrRes
		public static final int backgroundStacked = 2130968628;
		@AttrRes
		public static final int backgroundTint = 2130968629;
		@AttrRes
		public static final int backgroundTintMode = 2130968630;
		@AttrRes
		public static final int barLength = 2130968631;
		@AttrRes
		public static final int borderlessButtonStyle = 2130968632;
		@AttrRes
		public static final int buttonBarButtonStyle = 2130968633;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 2130968634;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 2130968635;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 2130968636;
		@AttrRes
		public static final int buttonBarStyle = 2130968637;
		@AttrRes
		public static final int buttonGravity = 2130968638;
		@AttrRes
		public static final int buttonIconDimen = 2130968639;
		@AttrRes
		public static final int buttonPanelSideLayout = 2130968640;
		@AttrRes
		public static final int buttonStyle = 2130968641;
		@AttrRes
		public static final int buttonStyleSmall = 2130968642;
		@AttrRes
		public static final int buttonTint = 2130968643;
		@AttrRes
		public static final int buttonTintMode = 2130968644;
		@AttrRes
		public static final int checkboxStyle = 2130968645;
		@AttrRes
		public static final int checkedTextViewStyle = 2130968646;
		@AttrRes
		public static final int closeIcon = 2130968647;
		@AttrRes
		public static final int closeItemLayout = 2130968648;
		@AttrRes
		public static final int collapseContentDescription = 2130968649;
		@AttrRes
		public static final int collapseIcon = 2130968650;
		/**
		 * Shares its simple name with the nested class R2.color; R2.attr.color is this int
		 * (2130968651), while R2.color names the holder class of color constants, so code must
		 * qualify which one it means.
		 */
		@AttrRes
		public static final int color = 2130968651;
		@AttrRes
		public static final int colorAccent = 2130968652;
		@AttrRes
		public static final int colorBackgroundFloating = 2130968653;
		@AttrRes
		public static final int colorButtonNormal = 2130968654;
		@AttrRes
		public static final int colorControlActivated = 2130968655;
		@AttrRes
		public static final int colorControlHighlight = 2130968656;
		@AttrRes
		public static final int colorControlNormal = 2130968657;
		@AttrRes
		public static final int colorError = 2130968658;
		@AttrRes
		public static final int colorPrimary = 2130968659;
		@AttrRes
		public static final int colorPrimaryDark = 2130968660;
		@AttrRes
		public static final int colorSwitchThumbNormal = 2130968661;
		@AttrRes
		public static final int commitIcon = 2130968662;
		@AttrRes
		public static final int contentDescription = 2130968663;
		@AttrRes
		public static final int contentInsetEnd = 2130968664;
		@AttrRes
		public static final int contentInsetEndWithActions = 2130968665;
		@AttrRes
		public static final int contentInsetLeft = 2130968666;
		@AttrRes
		public static final int contentInsetRight = 2130968667;
		@AttrRes
		public static final int contentInsetStart = 2130968668;
		@AttrRes
		public static final int contentInsetStartWithNavigation = 2130968669;
		@AttrRes
		public static final int controlBackground = 2130968670;
		@AttrRes
		public static final int coordinatorLayoutStyle = 2130968671;
		@AttrRes
		public static final int customNavigationLayout = 2130968672;
		@AttrRes
		public static final int defaultQueryHint = 2130968673;
		@AttrRes
		public static final int dialogPreferredPadding = 2130968674;
		@AttrRes
		public static final int dialogTheme = 2130968675;
		@AttrRes
		public static final int displayOptions = 2130968676;
		@AttrRes
		public static final int divider = 2130968677;
		@AttrRes
		public static final int dividerHorizontal = 2130968678;
		@AttrRes
		public static final int dividerPadding = 2130968679;
		@AttrRes
		public static final int dividerVertical = 2130968680;
		@AttrRes
		public static final int drawableSize = 2130968681;
		@AttrRes
		public static final int drawerArrowStyle = 2130968682;
		@AttrRes
		public static final int dropDownListViewStyle = 2130968683;
		@AttrRes
		public static final int dropdownListPreferredItemHeight = 2130968684;
		@AttrRes
		public static final int editTextBackground = 2130968685;
		@AttrRes
		public static final int editTextColor = 2130968686;
		@AttrRes
		public static final int editTextStyle = 2130968687;
		@AttrRes
		public static final int elevation = 2130968688;
		@AttrRes
		public static final int expandActivityOverflowButtonDrawable = 2130968689;
		@AttrRes
		public static final int fastScrollEnabled = 2130968690;
		@AttrRes
		public static final int fastScrollHorizontalThumbDrawable = 2130968691;
		@AttrRes
		public static final int fastScrollHorizontalTrackDrawable = 2130968692;
		@AttrRes
		public static final int fastScrollVerticalThumbDrawable = 2130968693;
		@AttrRes
		public static final int fastScrollVerticalTrackDrawable = 2130968694;
		@AttrRes
		public static final int font = 2130968695;
		@AttrRes
		public static final int fontFamily = 2130968696;
		@AttrRes
		public static final int fontProviderAuthority = 2130968697;
		@AttrRes
		public static final int fontProviderCerts = 2130968698;
		@AttrRes
		public static final int fontProviderFetchStrategy = 2130968699;
		@AttrRes
		public static final int fontProviderFetchTimeout = 2130968700;
		@AttrRes
		public static final int fontProviderPackage = 2130968701;
		@AttrRes
		public static final int fontProviderQuery = 2130968702;
		@AttrRes
		public static final int fontStyle = 2130968703;
		@AttrRes
		public static final int fontWeight = 2130968704;
		@AttrRes
		public static final int gapBetweenBars = 2130968705;
		@AttrRes
		public static final int goIcon = 2130968706;
		@AttrRes
		public static final int height = 2130968707;
		@AttrRes
		public static final int hideOnContentScroll = 2130968708;
		@AttrRes
		public static final int homeAsUpIndicator = 2130968709;
		@AttrRes
		public static final int homeLayout = 2130968710;
		/**
		 * R2.id also declares a field named icon, with value 2131492910 instead of this
		 * 2130968711, so the two are not interchangeable and a caller must pick the class that
		 * matches the API it passes the value to.
		 */
		@AttrRes
		public static final int icon = 2130968711;
		@AttrRes
		public static final int iconTint = 2130968712;
		@AttrRes
		public static final int iconTintMode = 2130968713;
		@AttrRes
		public static final int iconifiedByDefault = 2130968714;
		@AttrRes
		public static final int imageButtonStyle = 2130968715;
		@AttrRes
		public static final int indeterminateProgressStyle = 2130968716;
		@AttrRes
		public static final int initialActivityCount = 2130968717;
		@AttrRes
		public static final int isLightTheme = 2130968718;
		@AttrRes
		public static final int itemPadding = 2130968719;
		@AttrRes
		public static final int keylines = 2130968720;
		/**
		 * R2.attr.layout (2130968721) and R2.attr.layoutManager (2130968722) are adjacent values
		 * but separate constants; the names sort next to each other and the one-step numbering
		 * follows that placement.
		 */
		@AttrRes
		public static final int layout = 2130968721;
		@AttrRes
		public static final int layoutManager = 2130968722;
		@AttrRes
		public static final int layout_anchor = 2130968723;
		@AttrRes
		public static final int layout_anchorGravity = 2130968724;
		@AttrRes
		public static final int layout_behavior = 2130968725;
		@AttrRes
		public static final int layout_dodgeInsetEdges = 2130968726;
		@AttrRes
		public static final int layout_insetEdge = 2130968727;
		@AttrRes
		public static final int layout_keyline = 2130968728;
		@AttrRes
		public static final int listChoiceBackgroundIndicator = 2130968729;
		@AttrRes
		public static final int listDividerAlertDialog = 2130968730;
		@AttrRes
		public static final int listItemLayout = 2130968731;
		@AttrRes
		public static final int listLayout = 2130968732;
		@AttrRes
		public static final int listMenuViewStyle = 2130968733;
		@AttrRes
		public static final int listPopupWindowStyle = 2130968734;
		@AttrRes
		public static final int listPreferredItemHeight = 2130968735;
		@AttrRes
		public static final int listPreferredItemHeightLarge = 2130968736;
		@AttrRes
		public static final int listPreferredItemHeightSmall = 2130968737;
		@AttrRes
		public static final int listPreferredItemPaddingLeft = 2130968738;
		@AttrRes
		public static final int listPreferredItemPaddingRight = 2130968739;
		/**
		 * Uses an underscore in its name unlike most neighbours yet stays inside the same gap-free
		 * run: 2130968740 sits between listPreferredItemPaddingRight at 2130968739 and logo at
		 * 2130968741.
		 */
		@AttrRes
		public static final int locate_position = 2130968740;
		@AttrRes
		public static final int logo = 2130968741;
		@AttrRes
		public static final int logoDescription = 2130968742;
		@AttrRes
		public static final int maxButtonHeight = 2130968743;
		@AttrRes
		public static final int measureWithLargestChild = 2130968744;
		@AttrRes
		public static final int multiChoiceItemLayout = 2130968745;
		@AttrRes
		public static final int navigationContentDescription = 2130968746;
		@AttrRes
		public static final int navigationIcon = 2130968747;
		@AttrRes
		public static final int navigationMode = 2130968748;
		@AttrRes
		public static final int numericModifiers = 2130968749;
		@AttrRes
		public static final int overlapAnchor = 2130968750;
		@AttrRes
		public static final int paddingBottomNoButtons = 2130968751;
		@AttrRes
		public static final int paddingEnd = 2130968752;
		@AttrRes
		public static final int paddingStart = 2130968753;
		@AttrRes
		public static final int paddingTopNoTitle = 2130968754;
		@AttrRes
		public static final int panelBackground = 2130968755;
		@AttrRes
		public static final int panelMenuListTheme = 2130968756;
		@AttrRes
		public static final int panelMenuListWidth = 2130968757;
		@AttrRes
		public static final int popupMenuStyle = 2130968758;
		@AttrRes
		public static final int popupTheme = 2130968759;
		@AttrRes
		public static final int popupWindowStyle = 2130968760;
		@AttrRes
		public static final int preserveIconSpacing = 2130968761;
		@AttrRes
		public static final int progressBarPadding = 2130968762;
		@AttrRes
		public static final int progressBarStyle = 2130968763;
		@AttrRes
		public static final int queryBackground = 2130968764;
		@AttrRes
		public static final int queryHint = 2130968765;
		@AttrRes
		public static final int radioButtonStyle = 2130968766;
		@AttrRes
		public static final int ratingBarStyle = 2130968767;
		@AttrRes
		public static final int ratingBarStyleIndicator = 2130968768;
		@AttrRes
		public static final int ratingBarStyleSmall = 2130968769;
		@AttrRes
		public static final int reverseLayout = 2130968770;
		@AttrRes
		public static final int searchHintIcon = 2130968771;
		@AttrRes
		public static final int searchIcon = 2130968772;
		@AttrRes
		public static final int searchViewStyle = 2130968773;
		@AttrRes
		public static final int seekBarStyle = 2130968774;
		/**
		 * Another underscore-named entry in the contiguous run; its value 2130968775 lies between
		 * seekBarStyle at 2130968774 and selectableItemBackground at 2130968776.
		 */
		@AttrRes
		public static final int select_type = 2130968775;
		@AttrRes
		public static final int selectableItemBackground = 2130968776;
		@AttrRes
		public static final int selectableItemBackgroundBorderless = 2130968777;
		@AttrRes
		public static final int showAsAction = 2130968778;
		@AttrRes
		public static final int showDividers = 2130968779;
		@AttrRes
		public static final int showText = 2130968780;
		@AttrRes
		public static final int showTitle = 2130968781;
		@AttrRes
		public static final int singleChoiceItemLayout = 2130968782;
		@AttrRes
		public static final int spanCount = 2130968783;
		@AttrRes
		public static final int spinBars = 2130968784;
		@AttrRes
		public static final int spinnerDropDownItemStyle = 2130968785;
		@AttrRes
		public static final int spinnerStyle = 2130968786;
		@AttrRes
		public static final int splitTrack = 2130968787;
		@AttrRes
		public static final int srcCompat = 2130968788;
		@AttrRes
		public static final int stackFromEnd = 2130968789;
		/**
		 * state_above_anchor is declared like every other attr field, with 2130968790 following
		 * stackFromEnd at 2130968789.
		 */
		@AttrRes
		public static final int state_above_anchor = 2130968790;
		@AttrRes
		public static final int statusBarBackground = 2130968791;
		@AttrRes
		public static final int subMenuArrow = 2130968792;
		@AttrRes
		public static final int submitBackground = 2130968793;
		@AttrRes
		public static final int subtitle = 2130968794;
		@AttrRes
		public static final int subtitleTextAppearance = 2130968795;
		@AttrRes
		public static final int subtitleTextColor = 2130968796;
		@AttrRes
		public static final int subtitleTextStyle = 2130968797;
		@AttrRes
		public static final int suggestionRowLayout = 2130968798;
		@AttrRes
		public static final int switchMinWidth = 2130968799;
		@AttrRes
		public static final int switchPadding = 2130968800;
		@AttrRes
		public static final int switchStyle = 2130968801;
		@AttrRes
		public static final int switchTextAppearance = 2130968802;
		@AttrRes
		public static final int textAllCaps = 2130968803;
		@AttrRes
		public static final int textAppearanceLargePopupMenu = 2130968804;
		@AttrRes
		public static final int textAppearanceListItem = 2130968805;
		@AttrRes
		public static final int textAppearanceListItemSecondary = 2130968806;
		@AttrRes
		public static final int textAppearanceListItemSmall = 2130968807;
		@AttrRes
		public static final int textAppearancePopupMenuHeader = 2130968808;
		@AttrRes
		public static final int textAppearanceSearchResultSubtitle = 2130968809;
		@AttrRes
		public static final int textAppearanceSearchResultTitle = 2130968810;
		@AttrRes
		public static final int textAppearanceSmallPopupMenu = 2130968811;
		@AttrRes
		public static final int textColorAlertDialogListItem = 2130968812;
		@AttrRes
		public static final int textColorSearchUrl = 2130968813;
		@AttrRes
		public static final int theme = 2130968814;
		@AttrRes
		public static final int thickness = 2130968815;
		@AttrRes
		public static final int thumbTextPadding = 2130968816;
		@AttrRes
		public static final int thumbTint = 2130968817;
		@AttrRes
		public static final int thumbTintMode = 2130968818;
		@AttrRes
		public static final int tickMark = 2130968819;
		@AttrRes
		public static final int tickMarkTint = 2130968820;
		@AttrRes
		public static final int tickMarkTintMode = 2130968821;
		@AttrRes
		public static final int tint = 2130968822;
		@AttrRes
		public static final int tintMode = 2130968823;
		/**
		 * R2.id also has a field named title (2131492975); this attribute constant is 2130968824,
		 * so a caller must qualify the name with the right holder class.
		 */
		@AttrRes
		public static final int title = 2130968824;
		@AttrRes
		public static final int titleMargin = 2130968825;
		@AttrRes
		public static final int titleMarginBottom = 2130968826;
		@AttrRes
		public static final int titleMarginEnd = 2130968827;
		@AttrRes
		public static final int titleMarginStart = 2130968828;
		@AttrRes
		public static final int titleMarginTop = 2130968829;
		@AttrRes
		public static final int titleMargins = 2130968830;
		@AttrRes
		public static final int titleTextAppearance = 2130968831;
		@AttrRes
		public static final int titleTextColor = 2130968832;
		@AttrRes
		public static final int titleTextStyle = 2130968833;
		@AttrRes
		public static final int toolbarNavigationButtonStyle = 2130968834;
		@AttrRes
		public static final int toolbarStyle = 2130968835;
		@AttrRes
		public static final int tooltipForegroundColor = 2130968836;
		@AttrRes
		public static final int tooltipFrameBackground = 2130968837;
		@AttrRes
		public static final int tooltipText = 2130968838;
		@AttrRes
		public static final int track = 2130968839;
		@AttrRes
		public static final int trackTint = 2130968840;
		@AttrRes
		public static final int trackTintMode = 2130968841;
		@AttrRes
		public static final int viewInflaterClass = 2130968842;
		@AttrRes
		public static final int voiceIcon = 2130968843;
		@AttrRes
		public static final int windowActionBar = 2130968844;
		@AttrRes
		public static final int windowActionBarOverlay = 2130968845;
		@AttrRes
		public static final int windowActionModeOverlay = 2130968846;
		@AttrRes
		public static final int windowFixedHeightMajor = 2130968847;
		@AttrRes
		public static final int windowFixedHeightMinor = 2130968848;
		@AttrRes
		public static final int windowFixedWidthMajor = 2130968849;
		@AttrRes
		public static final int windowFixedWidthMinor = 2130968850;
		@AttrRes
		public static final int windowMinWidthMajor = 2130968851;
		@AttrRes
		public static final int windowMinWidthMinor = 2130968852;
		/**
		 * Last and highest attribute value, 2130968853; a new attribute added after it under the
		 * same pattern would take 2130968854.
		 */
		@AttrRes
		public static final int windowNoTitle = 2130968853;
	}

	/**
	 * Holds four boolean resource constants, 2131034113 through 2131034116, each one higher than
	 * the previous field.
	 */
	public static final class bool {
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 2131034113;
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 2131034114;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 2131034115;
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;
	}

	/**
	 * Holds 128 color constants whose values run without gaps from 2131099649 to 2131099776:
	 * 2131099776 − 2131099649 + 1 = 128, which equals the number of fields, so each value in that
	 * range is used exactly once.
	 */
	public static final class color {
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_light = 2131099650;
		@ColorRes
		public static final int abc_btn_colored_borderless_text_material = 2131099651;
		@ColorRes
		public static final int abc_btn_colored_text_material = 2131099652;
		@ColorRes
		public static final int abc_color_highlight_material = 2131099653;
		@ColorRes
		public static final int abc_hint_foreground_material_dark = 2131099654;
		@ColorRes
		public static final int abc_hint_foreground_material_light = 2131099655;
		@ColorRes
		public static final int abc_input_method_navigation_guard = 2131099656;
		@ColorRes
		public static final int abc_primary_text_disable_only_material_dark = 2131099657;
		@ColorRes
		public static final int abc_primary_text_disable_only_material_light = 2131099658;
		@ColorRes
		public static final int abc_primary_text_material_dark = 2131099659;
		@ColorRes
		public static final int abc_primary_text_material_light = 2131099660;
		@ColorRes
		public static final int abc_search_url_text = 2131099661;
		@ColorRes
		public static final int abc_search_url_text_normal = 2131099662;
		@ColorRes
		public static final int abc_search_url_text_pressed = 2131099663;
		@ColorRes
		public static final int abc_search_url_text_selected = 2131099664;
		@ColorRes
		public static final int abc_secondary_text_material_dark = 2131099665;
		@ColorRes
		public static final int abc_secondary_text_material_light = 2131099666;
		@ColorRes
		public static final int abc_tint_btn_checkable = 2131099667;
		@ColorRes
		public static final int abc_tint_default = 2131099668;
		@ColorRes
		public static final int abc_tint_edittext = 2131099669;
		@ColorRes
		public static final int abc_tint_seek_thumb = 2131099670;
		@ColorRes
		public static final int abc_tint_spinner = 2131099671;
		@ColorRes
		public static final int abc_tint_switch_track = 2131099672;
		@ColorRes
		public static final int accent_material_dark = 2131099673;
		@ColorRes
		public static final int accent_material_light = 2131099674;
		@ColorRes
		public static final int background_floating_material_dark = 2131099675;
		@ColorRes
		public static final int background_floating_material_light = 2131099676;
		@ColorRes
		public static final int background_material_dark = 2131099677;
		@ColorRes
		public static final int background_material_light = 2131099678;
		@ColorRes
		public static final int bright_foreground_disabled_material_dark = 2131099679;
		@ColorRes
		public static final int bright_foreground_disabled_material_light = 2131099680;
		@ColorRes
		public static final int bright_foreground_inverse_material_dark = 2131099681;
		@ColorRes
		public static final int bright_foreground_inverse_material_light = 2131099682;
		@ColorRes
		public static final int bright_foreground_material_dark = 2131099683;
		@ColorRes
		public static final int bright_foreground_material_light = 2131099684;
		@ColorRes
		public static final int button_material_dark = 2131099685;
		@ColorRes
		public static final int button_material_light = 2131099686;
		/**
		 * Starts a run of 43 fields whose names begin with day_mode, covering 2131099687 through
		 * 2131099729 without gaps: 2131099729 − 2131099687 + 1 = 43.
		 */
		@ColorRes
		public static final int day_mode_background_buy = 2131099687;
		@ColorRes
		public static final int day_mode_background_color = 2131099688;
		@ColorRes
		public static final int day_mode_background_color_buy_num = 2131099689;
		@ColorRes
		public static final int day_mode_background_color_buy_num_border = 2131099690;
		@ColorRes
		public static final int day_mode_background_color_dark = 2131099691;
		@ColorRes
		public static final int day_mode_background_color_f8f8f8 = 2131099692;
		@ColorRes
		public static final int day_mode_background_color_ff435e = 2131099693;
		@ColorRes
		public static final int day_mode_background_color_transparent = 2131099694;
		@ColorRes
		public static final int day_mode_backround_1a1482f0 = 2131099695;
		@ColorRes
		public static final int day_mode_bg_dark_color = 2131099696;
		@ColorRes
		public static final int day_mode_color_3299ff = 2131099697;
		@ColorRes
		public static final int day_mode_color_b2b8cf = 2131099698;
		@ColorRes
		public static final int day_mode_color_b8b8b8 = 2131099699;
		@ColorRes
		public static final int day_mode_color_c2cfd7 = 2131099700;
		@ColorRes
		public static final int day_mode_color_cccccc = 2131099701;
		@ColorRes
		public static final int day_mode_color_dee6eb = 2131099702;
		@ColorRes
		public static final int day_mode_color_e62e2e = 2131099703;
		@ColorRes
		public static final int day_mode_color_e6e6e6 = 2131099704;
		@ColorRes
		public static final int day_mode_color_fbfbfb = 2131099705;
		@ColorRes
		public static final int day_mode_color_ffd700 = 2131099706;
		@ColorRes
		public static final int day_mode_color_ffffff = 2131099707;
		@ColorRes
		public static final int day_mode_divider_color = 2131099708;
		@ColorRes
		public static final int day_mode_news_comment_color = 2131099709;
		@ColorRes
		public static final int day_mode_tab_color = 2131099710;
		@ColorRes
		public static final int day_mode_text_color = 2131099711;
		@ColorRes
		public static final int day_mode_text_color_1482f0 = 2131099712;
		@ColorRes
		public static final int day_mode_text_color_22c730 = 2131099713;
		@ColorRes
		public static final int day_mode_text_color_484848 = 2131099714;
		@ColorRes
		public static final int day_mode_text_color_666666 = 2131099715;
		@ColorRes
		public static final int day_mode_text_color_808080 = 2131099716;
		/**
		 * A distinct constant (2131099717) from the field declared just above it (2131099716)
		 * despite the near-identical name; each is a separate reference.
		 */
		@ColorRes
		public static final int day_mode_text_color_808080_2 = 2131099717;
		@ColorRes
		public static final int day_mode_text_color_999999 = 2131099718;
		@ColorRes
		public static final int day_mode_text_color_a6a6a6 = 2131099719;
		@ColorRes
		public static final int day_mode_text_color_ce3b3b = 2131099720;
		@ColorRes
		public static final int day_mode_text_color_dbdbdb = 2131099721;
		@ColorRes
		public static final int day_mode_text_color_ff5858 = 2131099722;
		@ColorRes
		public static final int day_mode_text_color_white = 2131099723;
		@ColorRes
		public static final int day_mode_text_dark_color = 2131099724;
		@ColorRes
		public static final int day_mode_text_dark_light_color = 2131099725;
		@ColorRes
		public static final int day_mode_text_symbol_color = 2131099726;
		@ColorRes
		public static final int day_mode_time_author = 2131099727;
		@ColorRes
		public static final int day_mode_toolbar_color = 2131099728;
		@ColorRes
		public static final int day_mode_toolbar_dark_color = 2131099729;
		/**
		 * The first field after the day_mode run, 2131099730, continuing the same one-step
		 * sequence.
		 */
		@ColorRes
		public static final int dim_foreground_disabled_material_dark = 2131099730;
		@ColorRes
		public static final int dim_foreground_disabled_material_light = 2131099731;
		@ColorRes
		public static final int dim_foreground_material_dark = 2131099732;
		@ColorRes
		public static final int dim_foreground_material_light = 2131099733;
		@ColorRes
		public static final int error_color_material = 2131099734;
		@ColorRes
		public static final int foreground_material_dark = 2131099735;
		@ColorRes
		public static final int foreground_material_light = 2131099736;
		@ColorRes
		public static final int highlighted_text_material_dark = 2131099737;
		@ColorRes
		public static final int highlighted_text_material_light = 2131099738;
		@ColorRes
		public static final int light_gray = 2131099739;
		@ColorRes
		public static final int material_blue_grey_800 = 2131099740;
		@ColorRes
		public static final int material_blue_grey_900 = 2131099741;
		@ColorRes
		public static final int material_blue_grey_950 = 2131099742;
		@ColorRes
		public static final int material_deep_teal_200 = 2131099743;
		@ColorRes
		public static final int material_deep_teal_500 = 2131099744;
		@ColorRes
		public static final int material_grey_100 = 2131099745;
		@ColorRes
		public static final int material_grey_300 = 2131099746;
		@ColorRes
		public static final int material_grey_50 = 2131099747;
		@ColorRes
		public static final int material_grey_600 = 2131099748;
		@ColorRes
		public static final int material_grey_800 = 2131099749;
		@ColorRes
		public static final int material_grey_850 = 2131099750;
		@ColorRes
		public static final int material_grey_900 = 2131099751;
		@ColorRes
		public static final int notification_action_color_filter = 2131099752;
		@ColorRes
		public static final int notification_icon_bg_color = 2131099753;
		@ColorRes
		public static final int primary_dark_material_dark = 2131099754;
		@ColorRes
		public static final int primary_dark_material_light = 2131099755;
		@ColorRes
		public static final int primary_material_dark = 2131099756;
		@ColorRes
		public static final int primary_material_light = 2131099757;
		@ColorRes
		public static final int primary_text_default_material_dark = 2131099758;
		@ColorRes
		public static final int primary_text_default_material_light = 2131099759;
		@ColorRes
		public static final int primary_text_disabled_material_dark = 2131099760;
		@ColorRes
		public static final int primary_text_disabled_material_light = 2131099761;
		@ColorRes
		public static final int ripple_material_dark = 2131099762;
		@ColorRes
		public static final int ripple_material_light = 2131099763;
		@ColorRes
		public static final int secondary_text_default_material_dark = 2131099764;
		@ColorRes
		public static final int secondary_text_default_material_light = 2131099765;
		@ColorRes
		public static final int secondary_text_disabled_material_dark = 2131099766;
		@ColorRes
		public static final int secondary_text_disabled_material_light = 2131099767;
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 2131099768;
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 2131099769;
		@ColorRes
		public static final int switch_thumb_material_dark = 2131099770;
		@ColorRes
		public static final int switch_thumb_material_light = 2131099771;
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 2131099772;
		@ColorRes
		public static final int switch_thumb_normal_material_light = 2131099773;
		/**
		 * theme_red_color is 2131099774, placed in the sequence between
		 * switch_thumb_normal_material_light at 2131099773 and tooltip_background_dark at
		 * 2131099775.
		 */
		@ColorRes
		public static final int theme_red_color = 2131099774;
		@ColorRes
		public static final int tooltip_background_dark = 2131099775;
		/**
		 * Highest color value, 2131099776, closing the 128-entry run.
		 */
		@ColorRes
		public static final int tooltip_background_light = 2131099776;
	}

	/**
	 * Holds 118 dimension constants, gap-free from 2131230721 to 2131230838: 2131230838 −
	 * 2131230721 + 1 = 118, matching the field count.
	 */
	public static final class dimen {
		@DimenRes
		public static final int abc_action_bar_content_inset_material = 2131230721;
		@DimenRes
		public static final int abc_action_bar_content_inset_with_nav = 2131230722;
		@DimenRes
		public static final int abc_action_bar_default_height_material = 2131230723;
		@DimenRes
		public static final int abc_action_bar_default_padding_end_material = 2131230724;
		@DimenRes
		public static final int abc_action_bar_default_padding_start_material = 2131230725;
		@DimenRes
		public static final int abc_action_bar_elevation_material = 2131230726;
		@DimenRes
		public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
		@DimenRes
		public static final int abc_action_bar_progress_bar_size = 2131230730;
		@DimenRes
		public static final int abc_action_bar_stacked_max_height = 2131230731;
		@DimenRes
		public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
		@DimenRes
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
		@DimenRes
		public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
		@DimenRes
		public static final int abc_action_button_min_height_material = 2131230735;
		@DimenRes
		public static final int abc_action_button_min_width_material = 2131230736;
		@DimenRes
		public static final int abc_action_button_min_width_overflow_material = 2131230737;
		@DimenRes
		public static final int abc_alert_dialog_button_bar_height = 2131230738;
		@DimenRes
		public static final int abc_alert_dialog_button_dimen = 2131230739;
		@DimenRes
		public static final int abc_button_inset_horizontal_material = 2131230740;
		@DimenRes
		public static final int abc_button_inset_vertical_material = 2131230741;
		@DimenRes
		public static final int abc_button_padding_horizontal_material = 2131230742;
		@DimenRes
		public static final int abc_button_padding_vertical_material = 2131230743;
		@DimenRes
		public static final int abc_cascading_menus_min_smallest_width = 2131230744;
		@DimenRes
		public static final int abc_config_prefDialogWidth = 2131230745;
		@DimenRes
		public static final int abc_control_corner_material = 2131230746;
		@DimenRes
		public static final int abc_control_inset_material = 2131230747;
		@DimenRes
		public static final int abc_control_padding_material = 2131230748;
		@DimenRes
		public static final int abc_dialog_fixed_height_major = 2131230749;
		@DimenRes
		public static final int abc_dialog_fixed_height_minor = 2131230750;
		@DimenRes
		public static final int abc_dialog_fixed_width_major = 2131230751;
		@DimenRes
		public static final int abc_dialog_fixed_width_minor = 2131230752;
		@DimenRes
		public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
		@DimenRes
		public static final int abc_dialog_list_padding_top_no_title = 2131230754;
		@DimenRes
		public static final int abc_dialog_min_width_major = 2131230755;
		@DimenRes
		public static final int abc_dialog_min_width_minor = 2131230756;
		@DimenRes
		public static final int abc_dialog_padding_material = 2131230757;
		@DimenRes
		public static final int abc_dialog_padding_top_material = 2131230758;
		@DimenRes
		public static final int abc_dialog_title_divider_material = 2131230759;
		/**
		 * abc_disabled_alpha_material_dark (2131230760) and the later disabled_alpha_material_dark
		 * (2131230801) are separate constants with different values; the shared suffix does not
		 * make one stand for the other.
		 */
		@DimenRes
		public static final int abc_disabled_alpha_material_dark = 2131230760;
		@DimenRes
		public static final int abc_disabled_alpha_material_light = 2131230761;
		@DimenRes
		public static final int abc_dropdownitem_icon_width = 2131230762;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_left = 2131230763;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_right = 2131230764;
		@DimenRes
		public static final int abc_edit_text_inset_bottom_material = 2131230765;
		@DimenRes
		public static final int abc_edit_text_inset_horizontal_material = 2131230766;
		@DimenRes
		public static final int abc_edit_text_inset_top_material = 2131230767;
		@DimenRes
		public static final int abc_floating_window_z = 2131230768;
		@DimenRes
		public static final int abc_list_item_padding_horizontal_material = 2131230769;
		@DimenRes
		public static final int abc_panel_menu_list_width = 2131230770;
		@DimenRes
		public static final int abc_progress_bar_height_material = 2131230771;
		@DimenRes
		public static final int abc_search_view_preferred_height = 2131230772;
		@DimenRes
		public static final int abc_search_view_preferred_width = 2131230773;
		@DimenRes
		public static final int abc_seekbar_track_background_height_material = 2131230774;
		@DimenRes
		public static final int abc_seekbar_track_progress_height_material = 2131230775;
		@DimenRes
		public static final int abc_select_dialog_padding_start_material = 2131230776;
		@DimenRes
		public static final int abc_switch_padding = 2131230777;
		@DimenRes
		public static final int abc_text_size_body_1_material = 2131230778;
		@DimenRes
		public static final int abc_text_size_body_2_material = 2131230779;
		@DimenRes
		public static final int abc_text_size_button_material = 2131230780;
		@DimenRes
		public static final int abc_text_size_caption_material = 2131230781;
		@DimenRes
		public static final int abc_text_size_display_1_material = 2131230782;
		@DimenRes
		public static final int abc_text_size_display_2_material = 2131230783;
		@DimenRes
		public static final int abc_text_size_display_3_material = 2131230784;
		@DimenRes
		public static final int abc_text_size_display_4_material = 2131230785;
		@DimenRes
		public static final int abc_text_size_headline_material = 2131230786;
		@DimenRes
		public static final int abc_text_size_large_material = 2131230787;
		@DimenRes
		public static final int abc_text_size_medium_material = 2131230788;
		@DimenRes
		public static final int abc_text_size_menu_header_material = 2131230789;
		@DimenRes
		public static final int abc_text_size_menu_material = 2131230790;
		@DimenRes
		public static final int abc_text_size_small_material = 2131230791;
		@DimenRes
		public static final int abc_text_size_subhead_material = 2131230792;
		@DimenRes
		public static final int abc_text_size_subtitle_material_toolbar = 2131230793;
		@DimenRes
		public static final int abc_text_size_title_material = 2131230794;
		@DimenRes
		public static final int abc_text_size_title_material_toolbar = 2131230795;
		@DimenRes
		public static final int compat_button_inset_horizontal_material = 2131230796;
		@DimenRes
		public static final int compat_button_inset_vertical_material = 2131230797;
		@DimenRes
		public static final int compat_button_padding_horizontal_material = 2131230798;
		@DimenRes
		public static final int compat_button_padding_vertical_material = 2131230799;
		@DimenRes
		public static final int compat_control_corner_material = 2131230800;
		/**
		 * Value 2131230801, distinct from the abc_-prefixed field with a similar name earlier in
		 * this class at 2131230760.
		 */
		@DimenRes
		public static final int disabled_alpha_material_dark = 2131230801;
		@DimenRes
		public static final int disabled_alpha_material_light = 2131230802;
		@DimenRes
		public static final int fastscroll_default_thickness = 2131230803;
		@DimenRes
		public static final int fastscroll_margin = 2131230804;
		@DimenRes
		public static final int fastscroll_minimum_range = 2131230805;
		@DimenRes
		public static final int highlight_alpha_material_colored = 2131230806;
		@DimenRes
		public static final int highlight_alpha_material_dark = 2131230807;
		@DimenRes
		public static final int highlight_alpha_material_light = 2131230808;
		@DimenRes
		public static final int hint_alpha_material_dark = 2131230809;
		@DimenRes
		public static final int hint_alpha_material_light = 2131230810;
		@DimenRes
		public static final int hint_pressed_alpha_material_dark = 2131230811;
		@DimenRes
		public static final int hint_pressed_alpha_material_light = 2131230812;
		/**
		 * The three item_touch_helper_ dimensions take the consecutive values 2131230813,
		 * 2131230814 and 2131230815.
		 */
		@DimenRes
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230813;
		@DimenRes
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131230814;
		@DimenRes
		public static final int item_touch_helper_swipe_escape_velocity = 2131230815;
		@DimenRes
		public static final int notification_action_icon_size = 2131230816;
		@DimenRes
		public static final int notification_action_text_size = 2131230817;
		@DimenRes
		public static final int notification_big_circle_margin = 2131230818;
		@DimenRes
		public static final int notification_content_margin_start = 2131230819;
		@DimenRes
		public static final int notification_large_icon_height = 2131230820;
		@DimenRes
		public static final int notification_large_icon_width = 2131230821;
		@DimenRes
		public static final int notification_main_column_padding_top = 2131230822;
		@DimenRes
		public static final int notification_media_narrow_margin = 2131230823;
		@DimenRes
		public static final int notification_right_icon_size = 2131230824;
		@DimenRes
		public static final int notification_right_side_padding_top = 2131230825;
		@DimenRes
		public static final int notification_small_icon_background_padding = 2131230826;
		@DimenRes
		public static final int notification_small_icon_size_as_large = 2131230827;
		@DimenRes
		public static final int notification_subtext_size = 2131230828;
		@DimenRes
		public static final int notification_top_pad = 2131230829;
		@DimenRes
		public static final int notification_top_pad_large_text = 2131230830;
		@DimenRes
		public static final int tooltip_corner_radius = 2131230831;
		@DimenRes
		public static final int tooltip_horizontal_padding = 2131230832;
		@DimenRes
		public static final int tooltip_margin = 2131230833;
		@DimenRes
		public static final int tooltip_precise_anchor_extra_offset = 2131230834;
		@DimenRes
		public static final int tooltip_precise_anchor_threshold = 2131230835;
		@DimenRes
		public static final int tooltip_vertical_padding = 2131230836;
		@DimenRes
		public static final int tooltip_y_offset_non_touch = 2131230837;
		/**
		 * Highest dimension value, 2131230838, closing the 118-entry run.
		 */
		@DimenRes
		public static final int tooltip_y_offset_touch = 2131230838;
	}

	/**
	 * Holds 100 drawable constants, gap-free from 2131296257 to 2131296356: 2131296356 −
	 * 2131296257 + 1 = 100, matching the field count.
	 */
	public static final class drawable {
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
		@DrawableRes
		public static final int abc_action_bar_item_background_material = 2131296258;
		@DrawableRes
		public static final int abc_btn_borderless_material = 2131296259;
		@DrawableRes
		public static final int abc_btn_check_material = 2131296260;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
		@DrawableRes
		public static final int abc_btn_colored_material = 2131296263;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 2131296264;
		@DrawableRes
		public static final int abc_btn_radio_material = 2131296265;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
		@DrawableRes
		public static final int abc_cab_background_internal_bg = 2131296270;
		@DrawableRes
		public static final int abc_cab_background_top_material = 2131296271;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
		@DrawableRes
		public static final int abc_control_background_material = 2131296273;
		@DrawableRes
		public static final int abc_dialog_material_background = 2131296274;
		@DrawableRes
		public static final int abc_edit_text_material = 2131296275;
		@DrawableRes
		public static final int abc_ic_ab_back_material = 2131296276;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
		@DrawableRes
		public static final int abc_ic_clear_material = 2131296278;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
		@DrawableRes
		public static final int abc_ic_go_search_api_material = 2131296280;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material = 2131296283;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
		@DrawableRes
		public static final int abc_ic_search_api_material = 2131296287;
		@DrawableRes
		public static final int abc_ic_star_black_16dp = 2131296288;
		@DrawableRes
		public static final int abc_ic_star_black_36dp = 2131296289;
		@DrawableRes
		public static final int abc_ic_star_black_48dp = 2131296290;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp = 2131296291;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp = 2131296292;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp = 2131296293;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material = 2131296294;
		@DrawableRes
		public static final int abc_item_background_holo_dark = 2131296295;
		@DrawableRes
		public static final int abc_item_background_holo_light = 2131296296;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha = 2131296297;
		@DrawableRes
		public static final int abc_list_focused_holo = 2131296298;
		@DrawableRes
		public static final int abc_list_longpressed_holo = 2131296299;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark = 2131296300;
		@DrawableRes
		public static final int abc_list_pressed_holo_light = 2131296301;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light = 2131296303;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark = 2131296304;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light = 2131296305;
		@DrawableRes
		public static final int abc_list_selector_holo_dark = 2131296306;
		@DrawableRes
		public static final int abc_list_selector_holo_light = 2131296307;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult = 2131296309;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material = 2131296310;
		@DrawableRes
		public static final int abc_ratingbar_material = 2131296311;
		@DrawableRes
		public static final int abc_ratingbar_small_material = 2131296312;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
		@DrawableRes
		public static final int abc_seekbar_thumb_material = 2131296318;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material = 2131296319;
		@DrawableRes
		public static final int abc_seekbar_track_material = 2131296320;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha = 2131296321;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material = 2131296322;
		@DrawableRes
		public static final int abc_switch_thumb_material = 2131296323;
		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha = 2131296324;
		@DrawableRes
		public static final int abc_tab_indicator_material = 2131296325;
		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
		@DrawableRes
		public static final int abc_text_cursor_material = 2131296327;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha = 2131296335;
		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
		@DrawableRes
		public static final int abc_textfield_search_material = 2131296338;
		@DrawableRes
		public static final int abc_vector_test = 2131296339;
		/**
		 * The three global_drawable_ fields take 2131296340, 2131296341 and 2131296342, directly
		 * after abc_vector_test at 2131296339 and before notification_action_background at
		 * 2131296343.
		 */
		@DrawableRes
		public static final int global_drawable_circle_gray = 2131296340;
		@DrawableRes
		public static final int global_drawable_circle_select = 2131296341;
		@DrawableRes
		public static final int global_drawable_select_time = 2131296342;
		@DrawableRes
		public static final int notification_action_background = 2131296343;
		@DrawableRes
		public static final int notification_bg = 2131296344;
		@DrawableRes
		public static final int notification_bg_low = 2131296345;
		@DrawableRes
		public static final int notification_bg_low_normal = 2131296346;
		@DrawableRes
		public static final int notification_bg_low_pressed = 2131296347;
		@DrawableRes
		public static final int notification_bg_normal = 2131296348;
		@DrawableRes
		public static final int notification_bg_normal_pressed = 2131296349;
		@DrawableRes
		public static final int notification_icon_background = 2131296350;
		@DrawableRes
		public static final int notification_template_icon_bg = 2131296351;
		@DrawableRes
		public static final int notification_template_icon_low_bg = 2131296352;
		@DrawableRes
		public static final int notification_tile_bg = 2131296353;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg = 2131296354;
		@DrawableRes
		public static final int tooltip_frame_dark = 2131296355;
		/**
		 * Highest drawable value, 2131296356.
		 */
		@DrawableRes
		public static final int tooltip_frame_light = 2131296356;
	}

	/**
	 * Holds 120 view-id constants whose values are not declared in ascending order, unlike the
	 * other holder classes: the first field, text, is 2131492969, while the lowest value,
	 * 2131492865, belongs to action_bar further down. Taken together the values still fill
	 * 2131492865 through 2131492984 once each (2131492984 − 2131492865 + 1 = 120 fields, no two
	 * equal), so any pair of these ids can share one switch statement without a duplicate case
	 * label, but code must not assume position in the class tracks value.
	 */
	public static final class id {
		@IdRes
		public static final int text = 2131492969;
		@IdRes
		public static final int text2 = 2131492970;
		/**
		 * Declared third yet valued 2131492926, lower than the two fields above it, which shows
		 * the out-of-order declaration of this class.
		 */
		@IdRes
		public static final int none = 2131492926;
		@IdRes
		public static final int action_container = 2131492872;
		@IdRes
		public static final int action_divider = 2131492874;
		@IdRes
		public static final int action_text = 2131492881;
		@IdRes
		public static final int actions = 2131492882;
		@IdRes
		public static final int async = 2131492886;
		@IdRes
		public static final int blocking = 2131492887;
		@IdRes
		public static final int chronometer = 2131492891;
		@IdRes
		public static final int forever = 2131492907;
		/**
		 * Shares the simple name icon with R2.attr.icon but holds 2131492910; only the R2.id
		 * constant matches a view id.
		 */
		@IdRes
		public static final int icon = 2131492910;
		@IdRes
		public static final int icon_group = 2131492911;
		@IdRes
		public static final int info = 2131492913;
		@IdRes
		public static final int italic = 2131492914;
		@IdRes
		public static final int line1 = 2131492919;
		@IdRes
		public static final int line3 = 2131492920;
		@IdRes
		public static final int normal = 2131492927;
		@IdRes
		public static final int notification_background = 2131492928;
		@IdRes
		public static final int notification_main_column = 2131492929;
		@IdRes
		public static final int notification_main_column_container = 2131492930;
		@IdRes
		public static final int right_icon = 2131492938;
		@IdRes
		public static final int right_side = 2131492939;
		@IdRes
		public static final int tag_transition_group = 2131492968;
		@IdRes
		public static final int time = 2131492973;
		/**
		 * Shares the simple name title with R2.attr.title; this id is 2131492975, not the
		 * attribute's 2130968824.
		 */
		@IdRes
		public static final int title = 2131492975;
		/**
		 * From here through topPanel the declared values do rise, starting at 2131492865, the
		 * lowest id in the class, and ending at 2131492981.
		 */
		@IdRes
		public static final int action_bar = 2131492865;
		@IdRes
		public static final int action_bar_activity_content = 2131492866;
		@IdRes
		public static final int action_bar_container = 2131492867;
		@IdRes
		public static final int action_bar_root = 2131492868;
		@IdRes
		public static final int action_bar_spinner = 2131492869;
		@IdRes
		public static final int action_bar_subtitle = 2131492870;
		@IdRes
		public static final int action_bar_title = 2131492871;
		@IdRes
		public static final int action_context_bar = 2131492873;
		@IdRes
		public static final int action_menu_divider = 2131492876;
		@IdRes
		public static final int action_menu_presenter = 2131492877;
		@IdRes
		public static final int action_mode_bar = 2131492878;
		@IdRes
		public static final int action_mode_bar_stub = 2131492879;
		@IdRes
		public static final int action_mode_close_button = 2131492880;
		@IdRes
		public static final int activity_chooser_view_content = 2131492883;
		@IdRes
		public static final int alertTitle = 2131492885;
		@IdRes
		public static final int bottom = 2131492888;
		@IdRes
		public static final int buttonPanel = 2131492889;
		@IdRes
		public static final int checkbox = 2131492890;
		@IdRes
		public static final int clear = 2131492892;
		@IdRes
		public static final int contentPanel = 2131492894;
		@IdRes
		public static final int customPanel = 2131492896;
		@IdRes
		public static final int decor_content_parent = 2131492899;
		@IdRes
		public static final int default_activity_button = 2131492900;
		@IdRes
		public static final int edit_query = 2131492903;
		@IdRes
		public static final int expand_activities_button = 2131492905;
		@IdRes
		public static final int expanded_menu = 2131492906;
		@IdRes
		public static final int home = 2131492909;
		@IdRes
		public static final int image = 2131492912;
		@IdRes
		public static final int listMode = 2131492921;
		@IdRes
		public static final int list_item = 2131492922;
		@IdRes
		public static final int message = 2131492923;
		@IdRes
		public static final int parentPanel = 2131492931;
		@IdRes
		public static final int progress_circular = 2131492933;
		@IdRes
		public static final int progress_horizontal = 2131492934;
		@IdRes
		public static final int radio = 2131492935;
		@IdRes
		public static final int screen = 2131492942;
		@IdRes
		public static final int scrollIndicatorDown = 2131492943;
		@IdRes
		public static final int scrollIndicatorUp = 2131492944;
		@IdRes
		public static final int scrollView = 2131492945;
		@IdRes
		public static final int search_badge = 2131492946;
		@IdRes
		public static final int search_bar = 2131492947;
		@IdRes
		public static final int search_button = 2131492948;
		@IdRes
		public static final int search_close_btn = 2131492949;
		@IdRes
		public static final int search_edit_frame = 2131492950;
		@IdRes
		public static final int search_go_btn = 2131492951;
		@IdRes
		public static final int search_mag_icon = 2131492952;
		@IdRes
		public static final int search_plate = 2131492953;
		@IdRes
		public static final int search_src_text = 2131492954;
		@IdRes
		public static final int search_voice_btn = 2131492955;
		@IdRes
		public static final int select_dialog_listview = 2131492956;
		@IdRes
		public static final int shortcut = 2131492957;
		@IdRes
		public static final int spacer = 2131492959;
		@IdRes
		public static final int split_action_bar = 2131492960;
		@IdRes
		public static final int submenuarrow = 2131492965;
		@IdRes
		public static final int submit_area = 2131492966;
		@IdRes
		public static final int textSpacerNoButtons = 2131492971;
		@IdRes
		public static final int textSpacerNoTitle = 2131492972;
		@IdRes
		public static final int titleDividerNoCustom = 2131492976;
		@IdRes
		public static final int title_template = 2131492977;
		@IdRes
		public static final int topPanel = 2131492981;
		/**
		 * A second rising run begins here at 2131492875 and continues through wrap_content at
		 * 2131492984; its values interleave with those of the earlier runs rather than following
		 * them.
		 */
		@IdRes
		public static final int action_image = 2131492875;
		@IdRes
		public static final int add = 2131492884;
		@IdRes
		public static final int confirm = 2131492893;
		@IdRes
		public static final int custom = 2131492895;
		@IdRes
		public static final int date = 2131492897;
		@IdRes
		public static final int date_rlt = 2131492898;
		@IdRes
		public static final int define = 2131492901;
		@IdRes
		public static final int dot = 2131492902;
		@IdRes
		public static final int end = 2131492904;
		@IdRes
		public static final int go_out_tv = 2131492908;
		/**
		 * left (2131492916), left_time (2131492917) and left_view (2131492918) are consecutive
		 * values, and right_time and right_view later take 2131492940 and 2131492941 next to right
		 * at 2131492937.
		 */
		@IdRes
		public static final int left = 2131492916;
		@IdRes
		public static final int left_time = 2131492917;
		@IdRes
		public static final int left_view = 2131492918;
		@IdRes
		public static final int mult = 2131492924;
		@IdRes
		public static final int multiply = 2131492925;
		@IdRes
		public static final int plan_time_txt_month = 2131492932;
		@IdRes
		public static final int recycleView = 2131492936;
		@IdRes
		public static final int right = 2131492937;
		@IdRes
		public static final int right_time = 2131492940;
		@IdRes
		public static final int right_view = 2131492941;
		@IdRes
		public static final int single = 2131492958;
		@IdRes
		public static final int src_atop = 2131492961;
		@IdRes
		public static final int src_in = 2131492962;
		@IdRes
		public static final int src_over = 2131492963;
		@IdRes
		public static final int start = 2131492964;
		@IdRes
		public static final int tabMode = 2131492967;
		@IdRes
		public static final int time_parent = 2131492974;
		@IdRes
		public static final int today = 2131492978;
		@IdRes
		public static final int today_tv = 2131492979;
		@IdRes
		public static final int top = 2131492980;
		@IdRes
		public static final int uniform = 2131492982;
		@IdRes
		public static final int up = 2131492983;
		/**
		 * Highest id value in the class, 2131492984.
		 */
		@IdRes
		public static final int wrap_content = 2131492984;
		/**
		 * Declared last but valued 2131492915, which fills the single value between italic at
		 * 2131492914 and left at 2131492916; without it the id range would have a hole there.
		 */
		@IdRes
		public static final int item_touch_helper_previous_elevation = 2131492915;
	}

	/**
	 * Holds five integer resource constants, 2131558401 through 2131558405, each one higher than
	 * the previous field.
	 */
	public static final class integer {
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 2131558401;
		@IntegerRes
		public static final int abc_config_activityShortDur = 2131558402;
		@IntegerRes
		public static final int cancel_button_image_alpha = 2131558403;
		@IntegerRes
		public static final int config_tooltipAnimTime = 2131558404;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 2131558405;
	}

	/**
	 * Holds 33 string constants, gap-free from 2132082689 to 2132082721: 2132082721 − 2132082689 +
	 * 1 = 33, matching the field count.
	 */
	public static final class string {
		@StringRes
		public static final int abc_action_bar_home_description = 2132082689;
		@StringRes
		public static final int abc_action_bar_up_description = 2132082690;
		@StringRes
		public static final int abc_action_menu_overflow_description = 2132082691;
		@StringRes
		public static final int abc_action_mode_done = 2132082692;
		@StringRes
		public static final int abc_activity_chooser_view_see_all = 2132082693;
		@StringRes
		public static final int abc_activitychooserview_choose_application = 2132082694;
		@StringRes
		public static final int abc_capital_off = 2132082695;
		@StringRes
		public static final int abc_capital_on = 2132082696;
		@StringRes
		public static final int abc_font_family_body_1_material = 2132082697;
		@StringRes
		public static final int abc_font_family_body_2_material = 2132082698;
		@StringRes
		public static final int abc_font_family_button_material = 2132082699;
		@StringRes
		public static final int abc_font_family_caption_material = 2132082700;
		@StringRes
		public static final int abc_font_family_display_1_material = 2132082701;
		@StringRes
		public static final int abc_font_family_display_2_material = 2132082702;
		@StringRes
		public static final int abc_font_family_display_3_material = 2132082703;
		@StringRes
		public static final int abc_font_family_display_4_material = 2132082704;
		@StringRes
		public static final int abc_font_family_headline_material = 2132082705;
		@StringRes
		public static final int abc_font_family_menu_material = 2132082706;
		@StringRes
		public static final int abc_font_family_subhead_material = 2132082707;
		@StringRes
		public static final int abc_font_family_title_material = 2132082708;
		@StringRes
		public static final int abc_search_hint = 2132082709;
		@StringRes
		public static final int abc_searchview_description_clear = 2132082710;
		@StringRes
		public static final int abc_searchview_description_query = 2132082711;
		@StringRes
		public static final int abc_searchview_description_search = 2132082712;
		@StringRes
		public static final int abc_searchview_description_submit = 2132082713;
		@StringRes
		public static final int abc_searchview_description_voice = 2132082714;
		@StringRes
		public static final int abc_shareactionprovider_share_with = 2132082715;
		@StringRes
		public static final int abc_shareactionprovider_share_with_application = 2132082716;
		@StringRes
		public static final int abc_toolbar_collapse_description = 2132082717;
		/**
		 * app_name (2132082718), outer_title (2132082719) and search_menu_title (2132082720)
		 * follow the abc_-prefixed strings in the same one-step sequence.
		 */
		@StringRes
		public static final int app_name = 2132082718;
		@StringRes
		public static final int outer_title = 2132082719;
		@StringRes
		public static final int search_menu_title = 2132082720;
		/**
		 * Highest string value, 2132082721, and the last constant in R2.
		 */
		@StringRes
		public static final int status_bar_notification_info_overflow = 2132082721;
	}
}
