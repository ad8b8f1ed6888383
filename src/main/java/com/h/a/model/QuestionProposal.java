/*
 * Holds one id and title pair decoded by Gson, used as the element type of both lists in
 * UserQuestionnaire; toString labels it "UserQuestionProposalBO".
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class QuestionProposal
{
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("proposalTitle")
	private String proposalTitle;
	
	public Long getId()
	{
		return id;
	}
	
	
	public String getProposalTitle()
	{
		return proposalTitle;
	}
	
	
	@Override
	public String toString()
	{
		return "UserQuestionProposalBO [id=" + id + ","
				+ "proposalTitle=" + proposalTitle + "]";
	}
	
	
}
