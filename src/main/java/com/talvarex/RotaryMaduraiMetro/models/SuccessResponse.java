/*
 * Holds a status string and a public list of result strings. getResults returns that same list, so
 * changes a caller makes to it show through here.
 */
package com.talvarex.RotaryMaduraiMetro.models;

import java.util.ArrayList;

public class SuccessResponse{


	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public ArrayList<String> getResults() {
		return Results;
	}

	public void setResults(ArrayList<String> results) {
		Results = results;
	}

	public ArrayList<String> Results;
}
