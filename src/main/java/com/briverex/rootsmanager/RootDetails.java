/*
 * Holds one root's fields as plain strings. DBController.getRootsList fills it from a roots row,
 * and ListAllRoots reads it to draw a list item.
 */
package com.briverex.rootsmanager;

public class RootDetails {
	private String id, userName, rootNumber;
	private String panchayath;
	private String zone, startingPoint, endingPoint, location, landMark;
	/**
	 * Distance and the four house counts stay as the text read from the table; nothing here parses
	 * them, so any stored text passes through.
	 */
	private String distance, housesM, housesH, housesC, housesO;
	private String mapUploaded, status, audioUploaded, comments;	//status: YY, Y, N
	
	/**
	 * imageList holds the string updateRootsDetails wrote from the JSON imageList value. audioList
	 * is read from the roots table, but that save path never writes it.
	 */
	private String imageList, audioList;

	/**
	 * Holds roots.id as text; updateRootsDetails finds an existing root by an id value given in
	 * its JSON.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getRootNumber() {
		return rootNumber;
	}

	public void setRootNumber(String rootNumber) {
		this.rootNumber = rootNumber;
	}
	
	public String getPanchayath() {
		return panchayath;
	}

	public void setPanchayath(String panchayath) {
		this.panchayath = panchayath;
	}
	
	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
	
	public String getStartingPoint() {
		return startingPoint;
	}

	public void setStartingPoint(String startingPoint) {
		this.startingPoint = startingPoint;
	}
	
	public String getEndingPoint() {
		return endingPoint;
	}

	public void setEndingPoint(String endingPoint) {
		this.endingPoint = endingPoint;
	}
	
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public String getLandMark() {
		return landMark;
	}

	public void setLandMark(String landMark) {
		this.landMark = landMark;
	}
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public String getHousesM() {
		return housesM;
	}

	public void setHousesM(String housesM) {
		this.housesM = housesM;
	}
	
	public String getHousesH() {
		return housesH;
	}

	public void setHousesH(String housesH) {
		this.housesH = housesH;
	}
	
	public String getHousesC() {
		return housesC;
	}

	public void setHousesC(String housesC) {
		this.housesC = housesC;
	}
	
	public String getHousesO() {
		return housesO;
	}

	public void setHousesO(String housesO) {
		this.housesO = housesO;
	}
	
	
	/**
	 * ListAllRoots compares this with 'Y' without a null check, so it must be set for every item
	 * shown there.
	 */
	public String getMapUploaded() {
		return mapUploaded;
	}

	public void setMapUploaded(String mapUploaded) {
		this.mapUploaded = mapUploaded;
	}
	/**
	 * DBController sets this to 'N' on every save, and only updateRootUploadStatus changes it
	 * afterwards.
	 */
	public String getStatus () {return status;}
	
	public void setStatus (String status) {this.status = status;}
	
	public String getAudioUploaded() {
		return audioUploaded;
	}

	public void setAudioUploaded(String audioUploaded) {
		this.audioUploaded = audioUploaded;
	}
	
	public String getImageList() {
		return imageList;
	}

	public void setImageList(String imageList) {
		this.imageList = imageList;
	}
	
	public String getAudioList() {
		return audioList;
	}

	public void setAudioList(String audioList) {
		this.audioList = audioList;
	}
	
	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
