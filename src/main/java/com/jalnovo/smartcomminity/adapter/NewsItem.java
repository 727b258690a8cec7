/*
 * Immutable value for one news row: the constructor sets the title, body and comment count once,
 * and after that they are only read.
 */
package com.jalnovo.smartcomminity.adapter;

/**
 * One row of the community news list.
 */
public class NewsItem {

	private String newsTitle;
	private String newsContent;
	private int commentNum;

	public NewsItem(String newsTitle, String newsContent, int commentNum) {
		this.newsTitle = newsTitle;
		this.newsContent = newsContent;
		this.commentNum = commentNum;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public int getCommentNum() {
		return commentNum;
	}
}
