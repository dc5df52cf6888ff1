/*
 * Static lookup data: the app title string and a table of 35 state or territory names, each paired
 * with a URL. Every row is filled once, in the static initializer, when the class is first used.
 * Column 0 holds the display name and column 1 the address. Nothing here changes the rows
 * afterwards, though the fields are public and mutable.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

public class Glob{

    public static String app_name="Ration Card Online Services All States";

    /**
     * Fixed at 35 rows by 2 columns. Adding a region means raising the 35 and appending a row,
     * since writing TITLE[35] throws ArrayIndexOutOfBoundsException and any row left unset stays
     * null in both columns.
     */
    public static String[][] TITLE = new String[35][2];
    static {
        // Rows are not in alphabetical order (row 0 is Arunachal Pradesh, row 2 Andhra Pradesh),
        // so whatever maps a position to a row gets this order, not a sorted one.
        TITLE[0][0]="Arunachal Pradesh";
        TITLE[0][1]="http://arunfcs.gov.in/index.html";
        TITLE[1][0]="Gujarat";
        TITLE[1][1]="https://fcsca.gujarat.gov.in/index.htm";
        TITLE[2][0]="Andhra Pradesh";
        TITLE[2][1]="http://epdsap.ap.gov.in/epdsAP/epds";
        TITLE[3][0]="Assam";
        TITLE[3][1]="http://fcs.assam.gov.in/index.html";
        TITLE[4][0]="Bihar";
        // A few rows, such as this one, hold a shortened redirect link rather than the region's
        // own host, so the page reached depends on where that redirect points.
        TITLE[4][1]="http://bit.ly/28IIpq5";
        TITLE[5][0]="Chandigarh";
        TITLE[5][1]="http://chdfood.gov.in/";
        TITLE[6][0]="Chhattisgarh";
        TITLE[6][1]="http://khadya.cg.nic.in/pdsonline/JilewarRCReport.aspx";
        TITLE[7][0]="Daman and Diu";
        TITLE[7][1]="http://bit.ly/28ItKOK";
        TITLE[8][0]="Delhi";
        TITLE[8][1]="http://nfs.delhi.gov.in/";
        TITLE[9][0]="Goa";
        TITLE[9][1]="http://www.goacivilsupplies.gov.in/";
        TITLE[10][0]="Andaman & Nicobar";
        TITLE[10][1]="http://bit.ly/28Ij6VS";
        TITLE[11][0]="Haryana";
        TITLE[11][1]="http://haryanafood.gov.in/";
        TITLE[12][0]="Himachal Pradesh";
        TITLE[12][1]="http://www.epds.co.in/";
        TITLE[13][0]="Jammu & Kashmir";
        TITLE[13][1]="http://164.100.128.97/JAMMU_PDS/";
        TITLE[14][0]="Jharkhand";
        TITLE[14][1]="http://jhr3.nic.in/";
        TITLE[15][0]="Karnataka";
        TITLE[15][1]="http://ahara.kar.nic.in/";
        TITLE[16][0]="Kerala";
        TITLE[16][1]="http://www.civilsupplieskerala.gov.in/";
        TITLE[17][0]="Lakshadweep";
        TITLE[17][1]="http://lakpds.gov.in/";
        TITLE[18][0]="Madhya Pradesh";
        TITLE[18][1]="http://nfsa.samagra.gov.in/website/index.html";
        TITLE[19][0]="Maharashtra";
        TITLE[19][1]="http://mahafood.gov.in/website/marathi/home.aspx";
        TITLE[20][0]="Manipur";
        TITLE[20][1]="http://pdsmanipur.nic.in/";
        TITLE[21][0]="Meghalaya";
        TITLE[21][1]="http://megfcsca.gov.in/";
        TITLE[22][0]="Mizoram";
        TITLE[22][1]="http://mizorampds.nic.in/";
        TITLE[23][0]="Nagaland";
        TITLE[23][1]="http://164.100.128.97/NAGALAND_PDS/";
        TITLE[24][0]="Odisha";
        TITLE[24][1]="http://www.foododisha.in/";
        TITLE[25][0]="Puducherry";
        TITLE[25][1]="http://dcsca.puducherry.gov.in/";
        TITLE[26][0]="Punjab";
        TITLE[26][1]="http://punjab.gov.in/";
        TITLE[27][0]="Rajasthan";
        TITLE[27][1]="http://food.raj.nic.in/";
        TITLE[28][0]="Sikkim";
        TITLE[28][1]="http://sikkimfcs-cad.gov.in/";
        TITLE[29][0]="Tamil Nadu";
        TITLE[29][1]="http://www.tncsc.tn.gov.in/";
        TITLE[30][0]="Telangana";
        TITLE[30][1]="http://bit.ly/28ICYKy";
        TITLE[31][0]="Tripura";
        TITLE[31][1]="http://fcatripura.gov.in/";
        TITLE[32][0]="Uttarakhand";
        TITLE[32][1]="http://fcs.uk.gov.in/";
        TITLE[33][0]="Uttar Pradesh";
        TITLE[33][1]="http://fcs.up.nic.in/";
        TITLE[34][0]="West Bengal";
        TITLE[34][1]="https://wbpds.gov.in/";
    }
}
