/*
 * Maps a reverse geocoding reply into a status code and a nested result holding the address text.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * Reply of the Baidu reverse geocoder. A status of 0 means result holds the address.
 */
public class BaiduLocationResult {
    /**
     * A primitive int, so a reply without a status key reads 0, the same as success.
     */
    private int status;
    /**
     * Null when the key is absent, so check it before reading the address even after a 0 status.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The geocoded place; formatted_address keeps the server's key.
     */
    public static class ResultBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        @Override
        public String toString() {
            // Quotes the address as is; a null address prints as 'null'.
            return "ResultBean{formatted_address='" + formatted_address + "'}";
        }
    }
}
