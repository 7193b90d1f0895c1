/*
 * Holds the deserialized entries list of legal documents.
 */
package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LegalDocuments implements Serializable {
	public static final long serialVersionUID = 1L;
	
	@SerializedName("entries")
	public List<LegalDocument> legalDocumentsList;
		
	/**
	 * Never returns null: an absent list becomes an immutable empty list; otherwise the stored
	 * list itself is returned, so changes to it show here.
	 */
	public List<LegalDocument> getLegalDocumentsList() {
		return legalDocumentsList != null ? legalDocumentsList : Collections.<LegalDocument>emptyList();
	}
	
	
}
