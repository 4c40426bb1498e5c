package cyvoro.yyy.eyecare;

public class Search {

    // One doctor or service to choose: its name and id.
    private String SubName;
    private String SubIDD;

    public Search(String subName, String subIDD) {
        this.SubName = subName;
        this.SubIDD = subIDD;
    }

    public String getSubName() {
        return SubName;
    }

    public String getSubIDD() {
        return SubIDD;
    }

    // The row's text, which the list filter searches.
    @Override
    public String toString() {
        return SubName + " " + SubIDD;
    }
}
