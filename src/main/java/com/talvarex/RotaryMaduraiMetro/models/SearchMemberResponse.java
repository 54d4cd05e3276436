package com.talvarex.RotaryMaduraiMetro.models;

/**
 * Member search type named by the member list, which maps its searches to MemberResponse instead.
 */
public class SearchMemberResponse{

	/**
	 * One search result; nothing is mapped into it.
	 */
	public static class ResultsItem{
	}
}
