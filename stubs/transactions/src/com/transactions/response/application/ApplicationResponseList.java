// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.application;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class ApplicationResponseList extends BaseResponse {
    private List<ApplicationResponse> applicationResponseList = new ArrayList<>();
    public List<ApplicationResponse> getApplicationResponseList() { return applicationResponseList; }
    public void setApplicationResponseList(List<ApplicationResponse> applicationResponseList) { this.applicationResponseList = applicationResponseList; }
}
