package cyvoro.yyy.eyecare;

public class Search {

    // One doctor or service to choose: its name and id.
    private String SubName;
    private String SubID;

    public Search(String subName, String subID) {
        this.SubName = subName;
        this.SubID = subID;
    }

    public String getSubName() {
        return SubName;
    }

    public String getSubID() {
        return SubID;
    }

    // The row's text, which the list filter searches.
    @Override
    public String toString() {
        return SubName + " " + SubID;
    }
}
