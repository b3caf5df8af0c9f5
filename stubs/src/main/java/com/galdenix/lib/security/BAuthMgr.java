/*
 * Stand-in for the framework's BAuthMgr: the signed-in user (system property user.id, default
 * ADMIN) and his rights, read from table usrprv.
 */
package com.galdenix.lib.security;

import com.galdenix.lib.dx.BDM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BAuthMgr {

    private static final Logger logger = LoggerFactory.getLogger(BAuthMgr.class);
    private static BAuthMgr instance;
    private java.util.Date transDate;

    public static synchronized BAuthMgr getDefault() {
        if (instance == null) {
            instance = new BAuthMgr();
        }
        return instance;
    }

    public String getUserID() {
        return System.getProperty("user.id", "ADMIN");
    }

    /** True when the signed-in user holds the access type on the object; false on any error. */
    public boolean getAuth(String objid, String accessType) {
        Connection conn = BDM.getDefault().getDatabase().getJdbcConnection();
        String sql = "SELECT 1 FROM usrprv WHERE userid = ? AND objid = ? AND acstype = ?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, getUserID());
            ps.setString(2, objid);
            ps.setString(3, accessType);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        } catch (SQLException e) {
            logger.error("reading rights of " + getUserID(), e);
            return false;
        }
    }

    /** The date of the transaction being worked on, kept for date-bound checks. */
    public void setTransDate(java.util.Date transDate) {
        this.transDate = transDate;
    }
}
