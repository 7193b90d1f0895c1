/*
 * Holds the paging and tag settings for a list search, built through a nested Builder that checks
 * each value as it is set. The Builder starts with an empty tag, page size 1000, offset 0 and flag
 * false. build copies whatever the Builder holds at that moment into a new filter through the
 * private constructor, so any value never set keeps its default.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.errors.InvalidSettingError;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

public class UMListSearchFilter {

    public int pageSize;
    public int offset;
    public String tag;

    public boolean flag;
    public static class Builder {

        public String tag = "";
        public int pageSize = 1000;
        public int offset = 0;
        public boolean flag = false;

        /**
         * A null tag is logged and rejected with InvalidSettingError; an empty string is accepted.
         */
        public Builder setTag(String tag){
            if( tag == null ){
                UmLog.error("The filter tag cannot be null");
                throw new InvalidSettingError("BU List filter tag cannot be null");
            }
            this.tag = tag;
            return this;
        }

        public Builder setOffset(int offset){
            // Offset 0 is the lowest value accepted; -1 throws.
            if( offset < 0 ){
                UmLog.error("The offset can't be smaller than %d", 0);
                throw new InvalidSettingError("BU List offset");
            }
            this.offset = offset;
            return this;
        }

        public Builder setPageSize(int pageSize){
            // Page size must be at least 1, so 0 throws.
            if( pageSize < 1 ){
                UmLog.error("The page size cant be smaller than %d", 1);
                throw new InvalidSettingError("BU List page size");
            }
            this.pageSize = pageSize;
            return this;
        }

        public Builder setFlag(boolean flag){
            this.flag = flag;

            return this;
        }

        public UMListSearchFilter build(){
            return new UMListSearchFilter(this);
        }
    }

    private UMListSearchFilter(Builder b){
        pageSize = b.pageSize;
        offset = b.offset;
        tag = b.tag;
        flag = b.flag;
    }

}
