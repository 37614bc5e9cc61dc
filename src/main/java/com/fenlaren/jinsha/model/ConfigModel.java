/*
 * Serializable data holder with a type, a url, a title and an integer isnav value, plus three
 * lists of ConfigSubModel entries called data, extra and intercept. The fields are public and have
 * getters but no setters, so values are assigned to the fields directly. Any of the lists may be
 * null if they were never assigned.
 */
package com.fenlaren.jinsha.model;

import java.io.Serializable;
import java.util.List;

public class ConfigModel implements Serializable {
    public int type;
    public String url;
    public String title;
    public int isnav;
    public List<ConfigSubModel> data;
    public List<ConfigSubModel> extra;
    public List<ConfigSubModel> intercept;

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIsnav() {
        return this.isnav;
    }

    public List<ConfigSubModel> getData() {
        return data;
    }

    public List<ConfigSubModel> getExtra() {
        return this.extra;
    }

    public List<ConfigSubModel> getIntercept() {
        return this.intercept;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing ConfigModel and
     * serializing it also writes that outer object.
     */
    public class ConfigSubModel implements Serializable {
        public String name;
        public String url;
        public String image;
        public String icon;
        public String jump;
        public String intercept;
        public int jumptype;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getJump() {
            return this.jump;
        }

        public int getJumptype() {
            return this.jumptype;
        }

        public String getIntercept() {
            return this.intercept;
        }
    }


}
