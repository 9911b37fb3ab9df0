/*
 * Records that one PSID was read and when: the constructor stamps the current time, and both
 * fields stay settable. The fixed serialVersionUID keeps stored instances readable while the
 * fields are unchanged.
 */
package com.calralix.myhome.rent.model;

import java.io.Serializable;
import java.util.Date;

public class ReadInfo implements Serializable {

    private static final long serialVersionUID = -3764026352757731654L;

    private String mPSID;

    private Date mReadDate;

    public ReadInfo(String psid) {
        this.mPSID = psid;
        this.mReadDate = new Date();
    }

    public String getPSID() {
        return mPSID;
    }

    public Date getReadDate() {
        return mReadDate;
    }

    public void setPSID(String psid) {
        this.mPSID = psid;
    }

    public void setReadDate(Date date) {
        this.mReadDate = date;
    }
}
