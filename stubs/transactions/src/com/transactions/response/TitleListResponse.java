// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response;

import java.util.ArrayList;
import java.util.List;

public class TitleListResponse extends BaseResponse {
    private List<String> titleList = new ArrayList<>();
    public List<String> getTitleList() { return titleList; }
    public void setTitleList(List<String> titleList) { this.titleList = titleList; }
}
