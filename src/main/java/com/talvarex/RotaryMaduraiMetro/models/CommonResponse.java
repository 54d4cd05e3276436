/*
 * Plain holder for a status string, a message and a list of strings. Setters keep the values as
 * given, getters return those same references, and each value stays null until it is set.
 */
package com.talvarex.RotaryMaduraiMetro.models;

import java.util.List;

public class CommonResponse {


    private String Status;
    private String Message;
    private List<String> results;

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatus() {
        return Status;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    public List<String> getResults() {
        return results;
    }
}
