/*
 * Abstract base holding one private integer field with a fixed starting value.
 */
package unnamed;

public abstract class CodeHolder {

    private int code = 49279;

}
