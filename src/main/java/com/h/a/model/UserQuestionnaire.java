/*
 * Holds a questionnaire result decoded by Gson. It nests two lists of QuestionProposal read from
 * arrays under "proposalList" and "improveList". Getters cover totalStore, three of the four is*
 * flags, both lists and result; id, isHealthy and content are shown only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserQuestionnaire
{
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("totalStore")
	private Long totalStore;
	
	/**
	 * The is* flags are Integer, not Boolean, so the payload must send numbers here; Gson fails on
	 * a JSON true or false for these fields.
	 */
	@SerializedName("isChronic")
	private Integer isChronic;
	
	@SerializedName("isHigh")
	private Integer isHigh;
	
	@SerializedName("isYjk")
	private Integer isYjk;
	
	@SerializedName("isHealthy")
	private Integer isHealthy;
	
	/**
	 * A missing list key leaves the field null rather than an empty list, so check for null before
	 * iterating either list.
	 */
	@SerializedName("proposalList")
	private List<QuestionProposal> proposalList;
	
	@SerializedName("improveList")
	private List<QuestionProposal> improveList;
	
	@SerializedName("result")
	private Integer result;
	
	@SerializedName("content")
	private String content;
	
	public Long getTotalStore()
	{
		return totalStore;
	}
	
	
	public Integer getIsChronic()
	{
		return isChronic;
	}
	
	
	public Integer getIsHigh()
	{
		return isHigh;
	}
	
	
	public Integer getIsYjk()
	{
		return isYjk;
	}
	
	
	public List<QuestionProposal> getProposalList()
	{
		return proposalList;
	}
	
	
	public List<QuestionProposal> getImproveList()
	{
		return improveList;
	}
	
	
	public Integer getResult()
	{
		return result;
	}
	
	
	@Override
	public String toString()
	{
		// Prints both lists through each element's toString, e.g.
		// "proposalList=[UserQuestionProposalBO [id=1,proposalTitle=a]]".
		return "UserQuestionnaireBO [id=" + id + ","
				+ "totalStore=" + totalStore + ","
				+ "isChronic=" + isChronic + ","
				+ "isHigh=" + isHigh + ","
				+ "isYjk=" + isYjk + ","
				+ "isHealthy=" + isHealthy + ","
				+ "proposalList=" + proposalList + ","
				+ "improveList=" + improveList + ","
				+ "result=" + result + ","
				+ "content=" + content + "]";
	}
	
	
}
