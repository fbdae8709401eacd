/*
 * A plain bean with several constructors, a static factory, an instance factory and an init method
 * that records the name it sees. Context tests use these to tell which construction path the XML
 * chose and whether properties were set before init. Every field has a getter, and all but
 * nameAtInit have a setter.
 */
package net.sf.zenvino.example;

/**
 * A bean of the example context, built from XML by its constructors, setters and factories.
 */
public class Item {

    private String name;
    private int number;
    private boolean flag;
    private Object other;
    private Object contents;
    private String nameAtInit;
    private char initial;

    public Item() {
    }

    public Item(String name) {
        this.name = name;
    }

    /**
     * This and the (String, Object) constructor have the same number of arguments, so a
     * two-argument call is resolved by the type of the second argument.
     */
    public Item(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public Item(String name, Object other) {
        this.name = name;
        this.other = other;
    }

    /**
     * Static factory: an argument of 'made' gives an Item named 'made by factory'.
     */
    public static Item create(String name) {
        return new Item(name + " by factory");
    }

    /**
     * Instance factory: name 'typed', number 7 and suffix ' copy' give a new Item named 'typed
     * copy' with number 7.
     */
    public Item copy(String suffix) {
        return new Item(name + suffix, number);
    }

    /**
     * Takes a snapshot of name at the moment of the call, which shows whether properties were set
     * before it.
     */
    public void init() {
        nameAtInit = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public Object getContents() {
        return contents;
    }

    public void setContents(Object contents) {
        this.contents = contents;
    }

    public String getNameAtInit() {
        return nameAtInit;
    }

    public char getInitial() {
        return initial;
    }

    public void setInitial(char initial) {
        this.initial = initial;
    }
}
