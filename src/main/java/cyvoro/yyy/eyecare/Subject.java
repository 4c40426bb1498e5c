package cyvoro.yyy.eyecare;

public class Subject {

    // One free time: doctor, date, time and its id.
    private String SubName;
    private String SubDate;
    private String SubTime;
    private String SubID;

    public Subject(String subName, String subDate, String subTime, String subID) {
        this.SubName = subName;
        this.SubDate = subDate;
        this.SubTime = subTime;
        this.SubID = subID;
    }

    public String getSubName() {
        return SubName;
    }

    public String getSubDate() {
        return SubDate;
    }

    public String getSubTime() {
        return SubTime;
    }

    public String getSubID() {
        return SubID;
    }

    // The row's text, which the list filter searches.
    @Override
    public String toString() {
        return SubName + " " + SubDate + " " + SubTime + " " + SubID;
    }
}
