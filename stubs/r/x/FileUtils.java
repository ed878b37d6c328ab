// Stands in for r.x.FileUtils, a readable name given to part of the merged static-helper class
// r.x.t_2.
package r.x;

public final class FileUtils {

    private FileUtils() {
    }

    /** SizeUtils.dp2px. */
    public static int dp2px(float dpValue) {
        return t_2.D(dpValue);
    }
}
