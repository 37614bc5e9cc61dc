/*
 * Serializable pair of an integer template type and a config URL string, exposed through public
 * fields and matching getters and setters.
 */
package com.fenlaren.jinsha.model;

import java.io.Serializable;

public class TemplateModel implements Serializable {
    public int template_type;
    public String configurl;

    public int getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(int template_type) {
        this.template_type = template_type;
    }

    public String getConfigurl() {
        return configurl;
    }

    public void setConfigurl(String configurl) {
        this.configurl = configurl;
    }
}
