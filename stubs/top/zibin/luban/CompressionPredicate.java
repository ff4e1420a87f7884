// Stand-in for Luban image compression (top.zibin.luban), not served by any registry:
// decides which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /** False leaves the image at this path unchanged. */
    boolean apply(String path);
}
