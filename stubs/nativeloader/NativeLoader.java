// Stand-in for the loader of the Cocos engine's native libraries, which are not rebuilt here.
package nativeloader;

public class NativeLoader {
    /** Loads the engine's native libraries, of which there are none here. */
    public static void load() {
    }
}
