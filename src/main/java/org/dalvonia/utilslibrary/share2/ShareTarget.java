/*
 * Shares some content to a chosen platform; ShareDialog calls it for non-card targets on wxCircle.
 */
package org.dalvonia.utilslibrary.share2;

public interface ShareTarget {

    void share(SharePlatform platform);
}
