/*
 * Holds a status string and a list of ResultEntity entries, each pairing a rate string with a
 * textnub string, set and read only through setters and getters.
 */
package com.ls.study.entity;

import java.util.List;

/**
 * Unlike the other entities here, it does not implement Serializable.
 */
public class EndResult {

    private List<ResultEntity> result;

    private String status;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing EndResult and must be
     * created through one, as in endResult.new ResultEntity().
     */
    public class ResultEntity {
        private String rate;
        private String textnub;

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTextnub(String textnub) {
            this.textnub = textnub;
        }

        public String getRate() {
            return rate;
        }

        public String getTextnub() {
            return textnub;
        }
    }

}
