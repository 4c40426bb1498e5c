package cyvoro.yyy.eyecare;

public class Subject {

    // One free time: doctor, date, time and its id.
    private String SubName;
    private String SubDate;
    private String SubTime;
    private String SubIDD;

    public Subject(String subName, String subDate, String subTime, String subIDD) {
        this.SubName = subName;
        this.SubDate = subDate;
        this.SubTime = subTime;
        this.SubIDD = subIDD;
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

    public String getSubIDD() {
        return SubIDD;
    }

    // The row's text, which the list filter searches.
    @Override
    public String toString() {
        return SubName + " " + SubDate + " " + SubTime + " " + SubIDD;
    }
}
