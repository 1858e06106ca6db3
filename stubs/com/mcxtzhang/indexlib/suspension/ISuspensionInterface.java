/*
 * Stand-in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang.indexlib), which no registry serves:
 * a list item that belongs to a titled section (getSuspensionTag) that SuspensionDecoration draws.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether a section title is drawn for this item's section. */
    boolean isShowSuspension();

    String getSuspensionTag();
}
