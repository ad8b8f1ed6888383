/*
 * Holds a customer profile decoded by Gson, with fields declared among their accessors rather than
 * grouped. Most profile fields have both a setter and a getter, so the object can be edited after
 * decoding. uid and the referral, merchant, head image and identity fields are read-only. status
 * and isCloudPassword have no accessor at all and show only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserCustomer {
	   @SerializedName("uid")
	   private Long uid;
		
		 
	   public Long getUid() {
		return uid;
	   }
    
	   /**
	    * sex is a Long here, while UserExpert, UserCustomerRank and UserProfile store sex as
	    * Integer; a JSON number decodes into either, but copying between these classes needs a
	    * conversion.
	    */
	   @SerializedName("sex")
	    private Long sex;
	   
	   /**
	    * The setters assign directly with no checks, so null or any number is accepted; e.g. after
	    * setSex(null), getSex returns null and unboxing it throws.
	    */
	   public void setSex(Long sex) {
			this.sex = sex;
	   }

   	@SerializedName("name")
	private String name;
	
    public void setName(String name) {
		this.name = name;
	}
    public String getName() { 
    	return name;
    }
	
    @SerializedName("height")
    private Long height;
    
    public void setHeight(Long height) {
		this.height = height;
	}
    
    @SerializedName("nickName")
    private String nickName;
    
    public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
    public String getNickName() {
		return nickName;
    }

    @SerializedName("weight")
    private Long weight;     
    
  
    public void setWeight(Long weight) {
		this.weight = weight;
	}
    
    @SerializedName("allergicHistory")
    private String allergicHistory;
    
    public void setAllergicHistory(String allergicHistory) {
		this.allergicHistory = allergicHistory;
	}
    
    public String getAllergicHistory() {
		return allergicHistory;
    }

    
    /**
     * birthdate is a String, not a Date, so Gson copies the JSON text as is and no date format is
     * applied or checked.
     */
    @SerializedName("birthdate")
    private String birthdate;
    
    public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}
    
    public Long getSex() {
    	return sex;
    }
   
    @SerializedName("email")
    private String email;
	
    public void setEmail(String email) {
		this.email = email;
	}
    
   public Long getHeight() {
		return height;
   }
    
   @SerializedName("mobile")
   private String mobile;
	
   public void setMobile(String mobile) {
		this.mobile = mobile;
   }
   
  
   public Long getWeight() {
		return weight;
   }
    
    
   /**
    * status has neither getter nor setter; toString is the only place its value is read.
    */
   @SerializedName("status")
   private String status;
    
   /**
    * transHistory and transGenetic are plain strings with both setter and getter, holding whatever
    * text the payload or a caller puts there.
    */
   @SerializedName("transHistory")
   private String transHistory;
   
   
   public void setTransHistory(String transHistory) {
		this.transHistory = transHistory;
   }
   
   public String getBirthdate() {
		   return birthdate;
   }
	    
   @SerializedName("transGenetic")
   private String transGenetic;
    
   public void setTransGenetic(String transGenetic) {
		this.transGenetic = transGenetic;
    }
   
   public String getEmail() {
		return email;
   }
	   
   @SerializedName("headImgPath")
   private String headImgPath;
   
   @SerializedName("blood")
   private String blood;
   
   public void setBlood(String blood) {
		this.blood = blood;
   }
   
   public String getMobile() {
		return mobile;
  }
	
    
   @SerializedName("invitationCode")
   private String invitationCode;
	    
  @SerializedName("referee")
  private String referee;
  
  @SerializedName("merchant")
  private String merchant;
  
  /**
   * isCloudPassword, like status, has no getter and is read only by toString.
   */
  @SerializedName("isCloudPassword")
  private Boolean isCloudPassword;
  
  /**
   * inviteNumber is a boxed Integer that is null when absent, so unboxing it into an int throws.
   */
  @SerializedName("inviteNumber")
  private Integer inviteNumber;																
  
  @SerializedName("address")
  private String address;
  
  public void setAddress(String address) {
	this.address = address;
	   }
  
  public String getTransHistory() {
	  return transHistory;
  }
  
  @SerializedName("userSignature")
  private String userSignature;
  
  public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}
   
  public String getTransGenetic() {
		return transGenetic;
  }
  
  public String getHeadImgPath() {
		return headImgPath;
  }
  
  public String getBlood() {
		return blood;
  }
     
  public String getInvitationCode() {
		return invitationCode;
  }
  
  public String getReferee() {
		return referee;
  }
	   
  public String getMerchant() {
		return merchant;
  }
   
  public Integer getInviteNumber() {
		return inviteNumber;
  }
	   
  public String getAddress() {
	  return address;
  }

  public String getUserSignature() {
		return userSignature;
  }
  
	@Override
	public String toString() {
		// Prints every field, including status and isCloudPassword, with nulls as the text null.
		// It can read isCn and idCard even though they are declared below it, because field order
		// in a Java class does not limit what methods can use.
		return "UserCustomer [uid=" + uid + "," + "name=" + name + "," + "nickName=" + nickName
				+ "," + "allergicHistory=" + allergicHistory + "," + "sex=" + sex + ","
				+ "height=" + height + "," + "weight=" + weight + "," + "birthdate="
				+ birthdate + "," + "email=" + email + "," + "mobile=" + mobile + "," + "status="
				+ status + "," + "transHistory=" + transHistory + "," + "transGenetic="
				+ transGenetic + "," + "headImgPath=" + headImgPath + "," + "blood=" + blood + ","
				+ "invitationCode=" + invitationCode + "," + "referee=" + referee + ","
				+ "merchant=" + merchant + "," + "isCloudPassword=" + isCloudPassword + "," + "inviteNumber="
				+ inviteNumber + "," + "address=" + address +  "," + "userSignature=" + userSignature + ","
				+ "isCn=" + isCn + "," + "idCard=" + idCard + "]";
	}

  @SerializedName("isCn")
  private Boolean isCn;
  
  
  public Boolean getIsCn() {
		return isCn;
  }
  
  
  @SerializedName("idCard")
  private String idCard;
  
  public String getIdCard() {
	 return idCard;
  }
}
