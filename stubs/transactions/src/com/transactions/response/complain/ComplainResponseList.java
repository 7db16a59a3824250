// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.complain;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class ComplainResponseList extends BaseResponse {
    private List<ComplainResponse> complainResponseList = new ArrayList<>();
    public List<ComplainResponse> getComplainResponseList() { return complainResponseList; }
    public void setComplainResponseList(List<ComplainResponse> complainResponseList) { this.complainResponseList = complainResponseList; }
}
