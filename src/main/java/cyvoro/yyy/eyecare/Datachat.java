/*
 * Plain record of one row's ID and text fields, shown by Adapterchat.
 */
package cyvoro.yyy.eyecare;

public class Datachat {

    public int ID ;
    public String P_Name;
    public String R_Date;
    public String R_Time;
    public String D_Name;
    public String I_Name;
    public String S_Name;

}
