// Stand-in for a blankj utilcode class (com.blankj.utilcode.util) under its minified name, of which the code only
// reads a static int: what R8 left of a file helper it inlined (the read starts the class, the value is unused).
package g.e.a.b;

public final class a {
    /** A buffer size in bytes; read and dropped by the code. */
    public static int a = 8192;

    private a() {
    }
}
