/*
 * Reply holding a status flag and a list of ResultBean entries, each with two address strings read
 * through getters.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of authoritList: the schools that may be added as a server.
 */
public class ipListEntity implements Serializable {

    private boolean status;
    private List<ResultBean> result;

    public boolean isStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Nested and serializable so the whole reply, list included, can be passed on in one piece.
     */
    public static class ResultBean implements Serializable {
        /** "name,ip,ymname" */
        private String LANIP;
        private String IntranetIP;

        public String getLANIP() {
            return LANIP;
        }

        public String getIntranetIP() {
            return IntranetIP;
        }
    }
}
