// Stand-in for the game's SignBlockEntity (class_2625): the text on the front and the back of a sign.
package net.minecraft;

public class class_2625 extends class_2586 {
    private class_8242 front = new class_8242(), back = new class_8242();

    public class_8242 method_49843(boolean front) {
        return front ? this.front : back;
    }

    public boolean method_49840(class_8242 text, boolean front) {
        if (text.equals(method_49843(front))) return false;
        if (front) this.front = text;
        else back = text;
        return true;
    }
}
