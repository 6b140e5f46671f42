package com.calsalor.yyslibrary.domain.banner;

import java.io.Serializable;
import java.util.List;

/**
 * The banners of the home page, as the banner service returns them.
 */
public class BannerResult implements Serializable {

    private List<BannerData> banner;

    public List<BannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerData> banner) {
        this.banner = banner;
    }
}
