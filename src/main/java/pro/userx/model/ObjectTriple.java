/*
 * Holds three untyped values; only the second and third have getters, while isIncomplete checks
 * all three.
 */
package pro.userx.model;

public class ObjectTriple {
    private Object first = null;
    private Object second = null;
    private Object third = null;

    public ObjectTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Object getThird(){return third;}

    public Object getSecond(){return second;}

    /**
     * True if any one of the three values is null.
     */
    public boolean isIncomplete(){
        return first == null || second == null || third == null;
    }
}
