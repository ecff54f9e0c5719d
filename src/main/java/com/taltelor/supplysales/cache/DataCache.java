/*
 * Wraps remote calls of the Dalranix SDK, one method per call, and maps each reply into the app's
 * entity objects inside a CacheObject. Every call method follows the same path. It fills a request
 * from its arguments and runs it through the client returned by getClient. A null response or a
 * DalranixException becomes CacheObject.NetError(), and a return code other than "00" becomes a
 * CacheObject that carries that code. Only "00" leads to copying response fields into a new
 * entity. A separate string-keyed map offers lookup and removal of Serializable values; the call
 * methods neither read nor write it, and keep no state between calls.
 */
package com.taltelor.supplysales.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.AttrObject;
import com.taltelor.supplysales.entity.CacheObject;
import com.taltelor.supplysales.entity.GrabDetailObject;
import com.taltelor.supplysales.entity.GrabListObject;
import com.taltelor.supplysales.entity.GrabMainListObject;
import com.taltelor.supplysales.entity.HomeCountObject;
import com.taltelor.supplysales.entity.LoginObject;
import com.taltelor.supplysales.entity.NewsDetailObject;
import com.taltelor.supplysales.entity.NewsListObject;
import com.taltelor.supplysales.entity.NewsMainListObject;
import com.taltelor.supplysales.entity.OfferDetailObject;
import com.taltelor.supplysales.entity.OfferListObject;
import com.taltelor.supplysales.entity.OfferMainListObject;
import com.taltelor.supplysales.entity.OrderDetailObject;
import com.taltelor.supplysales.entity.OrderListObject;
import com.taltelor.supplysales.entity.OrderMainListObject;
import com.taltelor.supplysales.entity.QuotePriceDetailObject;
import com.taltelor.supplysales.entity.SupplierCeriObject;
import com.taltelor.supplysales.entity.SupplierEquipObject;
import com.taltelor.supplysales.entity.SupplierProductObject;
import com.taltelor.supplysales.entity.UpdateObject;
import com.taltelor.supplysales.network.NetCtrls;
import com.taltelor.supplysales.util.JsonHelper;
import com.taltelor.supplysales.util.Occupy;
import com.dalranix.open.api.sdk.DalranixClient;
import com.dalranix.open.api.sdk.DalranixException;
import com.dalranix.open.api.sdk.request.AttrBigGroupVO;
import com.dalranix.open.api.sdk.request.AttrSmallGroupVO;
import com.dalranix.open.api.sdk.request.GrabOrderDetailRequest;
import com.dalranix.open.api.sdk.request.GrabOrderOperateRequest;
import com.dalranix.open.api.sdk.request.GrabOrderRequest;
import com.dalranix.open.api.sdk.request.NewsDetailRequest;
import com.dalranix.open.api.sdk.request.NewsRequest;
import com.dalranix.open.api.sdk.request.OrderCommonRequest;
import com.dalranix.open.api.sdk.request.OrderDetailRequest;
import com.dalranix.open.api.sdk.request.OrderRequest;
import com.dalranix.open.api.sdk.request.QuoteDetailRequest;
import com.dalranix.open.api.sdk.request.QuoteOperateRequest;
import com.dalranix.open.api.sdk.request.QuoteOrderRequest;
import com.dalranix.open.api.sdk.request.SupplierCertifRequest;
import com.dalranix.open.api.sdk.request.SupplierEquipRequest;
import com.dalranix.open.api.sdk.request.SupplierProductRequest;
import com.dalranix.open.api.sdk.request.SupplierTipInfoRequest;
import com.dalranix.open.api.sdk.request.UserInfoRequest;
import com.dalranix.open.api.sdk.request.UserLoginInfoRequest;
import com.dalranix.open.api.sdk.request.VersionInfoRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.response.CertifVO;
import com.dalranix.open.api.sdk.response.EquipVO;
import com.dalranix.open.api.sdk.response.GrabOrderDetailResponse;
import com.dalranix.open.api.sdk.response.GrabOrderResponse;
import com.dalranix.open.api.sdk.response.GrabOrderVO;
import com.dalranix.open.api.sdk.response.NewsDetailResponse;
import com.dalranix.open.api.sdk.response.NewsResponse;
import com.dalranix.open.api.sdk.response.NewsVO;
import com.dalranix.open.api.sdk.response.OrderDetailResponse;
import com.dalranix.open.api.sdk.response.OrderResponse;
import com.dalranix.open.api.sdk.response.OrderVO;
import com.dalranix.open.api.sdk.response.QuoteDetailResponse;
import com.dalranix.open.api.sdk.response.QuoteOrderResponse;
import com.dalranix.open.api.sdk.response.QuoteOrderVO;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;
import com.dalranix.open.api.sdk.response.SupplierCertifResponse;
import com.dalranix.open.api.sdk.response.SupplierEquipResponse;
import com.dalranix.open.api.sdk.response.SupplierProductResponse;
import com.dalranix.open.api.sdk.response.SupplierProductVO;
import com.dalranix.open.api.sdk.response.SupplierTipInfoResponse;
import com.dalranix.open.api.sdk.response.UserLoginInfoResponse;
import com.dalranix.open.api.sdk.response.VersionInfoResponse;
import com.dalranix.open.api.sdk.util.ClientFactory;
import com.dalranix.open.api.sdk.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an Android Context, an AppInstance, a NetCtrls built from them and a key-value map; the
 * annotation turns off the Lint check named UseValueOf for the whole class.
 */
@SuppressLint("UseValueOf")
public class DataCache {
	AppInstance appData = null;
    Context context = null;
    
    NetCtrls   netCtrls;
    JsonHelper.JsonArrayParser jsonBody;
   
	/**
	 * Maps string keys to Serializable values. A HashMap accepts null values, so a key can be
	 * present while getValueByKey still returns null for it.
	 */
	private final HashMap<String, Serializable> caches;
	private final ArrayList<String> cachesName;
	private final String TAG = "DataCache";
	
    long MaxMapCaches = 150000000;
    Occupy occupy = Occupy.forSun32BitsVM();
    
	boolean isNeedReFresh = false;
	
	/**
	 * The NetCtrls is built from the context and appData arguments themselves, so it does not
	 * depend on this.appData, which is assigned only afterwards. The map and the name list both
	 * start empty.
	 */
	public DataCache(Context context, AppInstance appData) {
		this.context = context;
		this.netCtrls = new NetCtrls(context, appData);
		this.caches   = new HashMap<String, Serializable>();
		this.cachesName = new ArrayList<String>();
		this.appData = appData;
	}
	
	/**
	 * Only raises the flag. No method of this class sets it back to false.
	 */
	public void needRefresh(){
		this.isNeedReFresh = true;
	}
	
	/**
	 * Gives null both for a missing key and for a key stored with a null value; isCacheHave tells
	 * the two apart.
	 */
	public Object getValueByKey(String key){
		return this.caches.get(key);
	}
	
	/**
	 * Returns defaultValue when the key is missing or is mapped to null. For example, a key stored
	 * as null with default "x" gives "x". The map is read twice, once for the check and once for
	 * the result.
	 */
	public Object getValueByKey(String key, Object defaultValue){
		if(getValueByKey(key) != null)
			return this.caches.get(key);
		return defaultValue;
	}
	
	/**
	 * Checks only that the key is present, so a key stored with a null value still counts as
	 * present.
	 */
	public boolean isCacheHave(String key){
		return this.caches.containsKey(key);
	}
	
	/**
	 * Removing a key that is not present leaves the map as it was and throws nothing.
	 */
	public void removeCacheByKey(String key){
		if(this.caches.containsKey(key))
			this.caches.remove(key);
	}
	
	/**
	 * Empties the map in every case. clearCache below reaches the same state and differs only in
	 * skipping clear() on an already empty map.
	 */
	public void removeAll(){
		this.caches.clear();
	}
	
	/**
	 * Same end state as removeAll; an empty map is left untouched.
	 */
	public void clearCache(){
		if(!this.caches.isEmpty())
			this.caches.clear();
	}
	
	/**
	 * Asks ClientFactory for the default client on every call. Each remote method in this class
	 * goes through here, so client settings changed in ClientFactory reach all of them at once.
	 */
	private static DalranixClient getClient(){
		return ClientFactory.getDefaultDalranixClient();
	}
	
	/*****
	 * 版本更新查询接口
	 * @param currVersion  客户端当前应用版本
	 * @return
	 */
	public CacheObject<UpdateObject> checkUpdate(double currVersion){
		// The request carries only the current version number given by the caller.
		VersionInfoRequest request = new VersionInfoRequest();
		request.setCurVersion(currVersion);
		try {
			// execute returns the typed response directly, so this method waits for the reply
			// before going on.
			VersionInfoResponse response = getClient().execute(request);
			// A null response is handled exactly like a thrown DalranixException: both give
			// CacheObject.NetError(), so a caller cannot tell the two cases apart by the result.
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			// Tracing goes to standard output rather than an Android log. Each method prints its
			// own name with the code it received.
			System.out.println("=======checkUpdate======returnCode = "+ReturnCode);
			// Only the exact string "00" counts as success. Any other code goes back with a text
			// that embeds it; for example, code "01" gives the text "获取错误，returnCode =01".
			if(!ReturnCode.equals("00"))
				return new CacheObject<UpdateObject>(ReturnCode, "获取错误，returnCode ="+ReturnCode);
			else{
				String filepath = null;
				double newverion = 0.0000;
				// When the flag is anything other than "Y", for example "N" or lower-case "y", the
				// version stays 0.0 and the path stays null. UpdateObject still receives the raw
				// flag in every case.
				String isNewVersion = response.getIsNewVersion();
				if(isNewVersion.equals("Y")){
					newverion = response.getNewVersion();
					filepath = response.getNewAppPath();
				}
				UpdateObject mUpdateObject = new UpdateObject();
				mUpdateObject.setUpdateObject(newverion,filepath,isNewVersion);
				return new CacheObject<UpdateObject>(ReturnCode, mUpdateObject);
			}
		} catch (DalranixException e) {
			// The stack trace is printed and the exception is not rethrown, so the only sign of
			// the failure is the NetError result.
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 登录接口  
	 * @param username     用户名  
	 * @param password     
	 * @return
	 */
	public CacheObject<LoginObject> checkLogin(String username ,String password){
		// Builds a login request from the username as given and an encoded form of the password.
		UserLoginInfoRequest request = new UserLoginInfoRequest();
		request.setUserName(username);
		// The password is Base64-encoded by the SDK's helper before it goes into the request;
		// Base64 is an encoding, not encryption.
		request.setPassword(com.dalranix.open.api.sdk.util.Base64.encode(password));
		try {
			UserLoginInfoResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("========checkLogin=====returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<LoginObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				// On "00" the ids, nickname, mobile and company name are copied into LoginObject
				// unchanged; only the photo field is reshaped below.
				long userId = response.getUserId();
				long supplierId = response.getSupplierId();
				String nickname = response.getNickName();
				String photo = response.getPhoto();
				// The photo field may hold several paths joined by ";", and only the first one is
				// kept. For example, "a.jpg;b.jpg" gives "a.jpg", and a value without ";" is kept
				// whole. A null photo throws NullPointerException here, and the catch below does
				// not handle it, since it only maps DalranixException.
				String filepath = photo.split(";")[0];
				String mobile = response.getMobile();
				String companyname =  response.getCompanyName();
				LoginObject mLoginObject = new LoginObject();
				mLoginObject.setLoginObject(userId,supplierId,nickname,filepath,mobile,companyname);
				return new CacheObject<LoginObject>(ReturnCode, mLoginObject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	/*****
	 * 待办事项接口
	 * @param supplierId
	 * @return
	 */
	public CacheObject<HomeCountObject> getHomeCounts(long supplierId){
		// Only the supplier id is sent.
		SupplierTipInfoRequest request = new SupplierTipInfoRequest();
		request.setSupplierId(supplierId);
		try {
			SupplierTipInfoResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getHomeCounts======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<HomeCountObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{

				// The three waiting counts come straight from the reply and go into
				// HomeCountObject with no check and no total.
				int waittingGrabCount = response.getWaittingGrabCount();
				int waittingQuoteCount = response.getWaittingQuoteCount();
				int waittingSendCount = response.getWaittingSendCount();
				HomeCountObject mSource = new HomeCountObject();
				mSource.setHomeCountObject(waittingGrabCount,waittingQuoteCount,waittingSendCount);
				return new CacheObject<HomeCountObject>(ReturnCode, mSource);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	
	/******
	 * 资讯列表
	 * @param pageNo 页数
	 * @param type 资讯类型，为0时不传
	 * @return
	 */
	public CacheObject<NewsMainListObject> getNewsList(int pageNo,int type){
		// pageNo is passed on with no range check. A type of 0 leaves the type unset:
		// getNewsList(1, 0) sends only page 1, while getNewsList(1, 3) also sends type 3.
		NewsRequest request = new NewsRequest();
		request.setPageNo(pageNo);
		if(type!=0)
			request.setType(type);
		try {
			NewsResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getNewsList======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<NewsMainListObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				NewsMainListObject nMainListObject = new NewsMainListObject();
				// List entries get an empty description. getNewsDetail is the method that fills a
				// description in from the server.
				String description = "";
				String lastRefreshTime = response.getLastRefreshTime();
				// The page totals and refresh time are stored on the outer object, apart from the
				// entries.
				int totalItems = response.getTotalItems();
				int totalPage = response.getTotalPage();
				ArrayList<NewsListObject> nListObjects = new ArrayList<NewsListObject>();
				List<NewsVO> list = response.getNewsList();
				
				// Entries keep the order the server sent. An empty news list gives an empty
				// nListObjects inside a normal "00" result.
				for(Iterator<NewsVO> iterator = list.iterator(); iterator.hasNext();){
					
					NewsVO resultSet = iterator.next();
					String createGmt =  resultSet.getCreateGmt();
					String image =  resultSet.getImage();
					String summary =  resultSet.getSummary();
					String title =  resultSet.getTitle();
					String typeName =  resultSet.getTypeName();
					long id = resultSet.getId();
					int ntype = resultSet.getType();
					// 单条新闻
					NewsListObject nlistObject = new NewsListObject();
					// The setter's arguments are positional, and several neighbouring ones are
					// Strings. Swapping two of them would still compile, but the fields would be
					// mixed up.
					nlistObject.setNewsListObject(createGmt,description, id, image, summary, title, ntype, typeName);
					nListObjects.add(nlistObject);
				}
				
				nMainListObject.setNewsMainListObject(lastRefreshTime,totalItems,totalPage,nListObjects);
				return new CacheObject<NewsMainListObject>(ReturnCode, nMainListObject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/******
	 * 供应侧查询商品
	 * @param supplierId
	 * @return
	 */
	public CacheObject<ArrayList<SupplierProductObject>> getSupplierProducts(long supplierId){
		// Only the supplier id is sent; the reply is reduced to one name per product.
		SupplierProductRequest request = new SupplierProductRequest();
		request.setSupplierId(supplierId);
		try {
			SupplierProductResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getSupplierProducts======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<ArrayList<SupplierProductObject>>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				ArrayList<SupplierProductObject>  listArray =  new ArrayList<SupplierProductObject>();
				List<SupplierProductVO> SupplierProductVOs = response.getSupplierProductVOs();
				// No field of SupplierProductVO other than the category name is read, and that
				// name is stored as the product name.
				for(Iterator<SupplierProductVO> i =  SupplierProductVOs.iterator();i.hasNext();){
					SupplierProductObject msource = new SupplierProductObject();
					SupplierProductVO sproductVO =  i.next();
					String cateName =  sproductVO.getCateName();
					msource.setProductName(cateName);
					listArray.add(msource);
				}
				return new CacheObject<ArrayList<SupplierProductObject>>(ReturnCode,listArray);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	/*****
	 * 供应侧查询执照
	 * @param supplierId
	 * @return
	 */
	public CacheObject<ArrayList<SupplierCeriObject>> getSupplierCeris(long supplierId){
		// Only the supplier id is sent.
		SupplierCertifRequest request = new SupplierCertifRequest();
		request.setSupplierId(supplierId);
		try {
			SupplierCertifResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getSupplierCeris======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<ArrayList<SupplierCeriObject>>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				ArrayList<SupplierCeriObject>  listArray =  new ArrayList<SupplierCeriObject>();
				List<CertifVO> certifsvos = response.getCertifs();
				// Each certificate keeps its name, type name and validity start and end strings as
				// sent. The dates are not parsed or compared here.
				for(Iterator<CertifVO> i =  certifsvos.iterator();i.hasNext();){
					CertifVO mcertifvo =  i.next();
					String certifName =  mcertifvo.getCertifName();
					String certifTypeName =  mcertifvo.getCertifTypeName();
					String validStart =  mcertifvo.getValidStart();
					String validEnd =  mcertifvo.getValidEnd();
					SupplierCeriObject msource = new SupplierCeriObject();
					msource.setSupplierCeriObject(certifName, certifTypeName, validStart, validEnd);
					listArray.add(msource);
					
				}
				return new CacheObject<ArrayList<SupplierCeriObject>>(ReturnCode,listArray);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	/******
	 * 供应侧查询设备
	 * @param supplierId
	 * @return
	 */
	public CacheObject<ArrayList<SupplierEquipObject>> getSupplierEquip(long supplierId){
		// Only the supplier id is sent.
		SupplierEquipRequest request = new SupplierEquipRequest();
		request.setSupplierId(supplierId);
		try {
			SupplierEquipResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getSupplierEquip======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<ArrayList<SupplierEquipObject>>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				ArrayList<SupplierEquipObject>  listArray =  new ArrayList<SupplierEquipObject>();
				List<EquipVO> equipVOs = response.getEquips();
				// Only the name and type name of each piece of equipment are copied. An empty list
				// from the server gives an empty ArrayList, not an error.
				for(Iterator<EquipVO> i =  equipVOs.iterator();i.hasNext();){
					EquipVO mequipVO =  i.next();
					String equipName =  mequipVO.getEquipName();
					String equipTypeName =  mequipVO.getEquipTypeName();
					SupplierEquipObject msource = new SupplierEquipObject();
					msource.setSupplierEquipObject(equipName, equipTypeName);
					listArray.add(msource);
					
				}
				return new CacheObject<ArrayList<SupplierEquipObject>>(ReturnCode,listArray);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*********
	 * 抢单页-->抢单信息
	 * @param supplierId
	 * @param grabOrderId
	 * @param index 1--抢单 其他--忽略
	 * @return
	 */
	public CacheObject<String> getGrabResult(long supplierId,long grabOrderId,int index){
		// Sends one operation on a grab order and returns only the reply's code and message.
		GrabOrderOperateRequest request = new GrabOrderOperateRequest();
		request.setSupplierId(supplierId);
		request.setGrabOrderId(grabOrderId);
		// Only index 1 sends "grab". The values 0, 2, -1 and every other value send "ignore".
		if(index==1)
			request.setOptType("grab");
		else
			request.setOptType("ignore");
		try {
			BaseResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getGrabResult======returnCode = "+ReturnCode);
			// On failure the text is the server message followed directly by the code. Message
			// "busy" with code "02" gives "busy02", and String.valueOf turns a null message into
			// "null02". The data slot is null on both branches.
			if(!ReturnCode.equals("00"))
				return new CacheObject<String>(ReturnCode, null, String.valueOf(response.getReturnMsg()) + ReturnCode);
			else{
				// On success the server message is passed on as the text with no code added.
				String returnMsg = response.getReturnMsg();
				return new CacheObject<String>(ReturnCode, null, returnMsg);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 抢单详细页面
	 * @param grabOrderId
	 * @return
	 */
	public CacheObject<GrabDetailObject> getGrabDetail(long grabOrderId){
		// Only the grab order id is sent. The attribute groups of the reply are reshaped into an
		// ordered name list plus a map from name to attributes.
		GrabOrderDetailRequest request = new GrabOrderDetailRequest();
		request.setGrabOrderId(grabOrderId);
		try {
			GrabOrderDetailResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getGrabDetail======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<GrabDetailObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				// mList keeps the group names in the server's order, which a HashMap alone does
				// not keep. map gives the attributes for each name.
				GrabDetailObject grabDetailObject = new GrabDetailObject();
				List<String> mList = new ArrayList<String>();
				HashMap<String, List<AttrObject>> map = new HashMap<String, List<AttrObject>>();
				String deliveryTime = response.getDeliveryTime();
				// The reply's grab order id is a String, kept apart from the long argument. The
				// entity receives this string form.
				String grabOrderId2 = response.getGrabOrderId();
				String imageThumbnail = response.getImageThumbnail();
				String image = response.getImage();
				String productName = response.getProductName();
				String productRemark = response.getProductRemark();
				String requesterName = response.getRequesterName();
				String saleAmount = response.getSaleAmount();
				String salePrice = response.getSalePrice();
				String settlementType = response.getSettlementType();
				String settlementTypeName = response.getSettlementTypeName();
				int quantity = response.getQuantity();
				int remainDays = response.getRemainDays();
				int status = response.getStatus();
				String statusName = response.getStatusName();
				List<AttrBigGroupVO> attr = response.getAttrBigGroupVOs();
				// If two big groups share a name, mList lists that name twice, while map keeps
				// only the later group's attributes because put replaces the earlier list.
				for(Iterator<AttrBigGroupVO>k = attr.iterator();k.hasNext();){
					AttrBigGroupVO big = k.next();
					List<AttrObject> mobject = new ArrayList<AttrObject>();
					mList.add(big.getAttrGroupName());
					List<AttrSmallGroupVO> small = big.getAttrSmallGroups();
					// Each small group becomes one name and value pair in the server's order. A
					// big group with no small groups still gets its name in mList and an empty
					// list in map.
					for(Iterator<AttrSmallGroupVO>j = small.iterator();j.hasNext();){
						AttrSmallGroupVO sm = j.next();
						AttrObject mAttrObject = new AttrObject();
						mAttrObject.setAttrObject(sm.getAttrName(), sm.getAttrValue());
						mobject.add(mAttrObject);
					}
					map.put(big.getAttrGroupName(), mobject);
				}
				
				// The argument order must match setGrabDetailObject's parameter list. Many
				// neighbouring arguments are Strings, so a swap would compile silently.
				grabDetailObject.setGrabDetailObject(mList, map, deliveryTime, grabOrderId2, imageThumbnail, image, productName, productRemark, quantity, remainDays, requesterName, saleAmount, salePrice, settlementType, settlementTypeName, statusName,status);
				
				return new CacheObject<GrabDetailObject>(ReturnCode, grabDetailObject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 抢单列表页
	 * @param supplierId
	 * @param pageNo
	 * @param status 抢单状态，为0时不传
	 * @return
	 */
	public CacheObject<GrabMainListObject> getGrabList(long supplierId,int pageNo,int status){
		// A status of 0 is not sent, so getGrabList(id, 1, 0) sends only the supplier id and page
		// 1.
		GrabOrderRequest request = new GrabOrderRequest();
		request.setSupplierId(supplierId);
		request.setPageNo(pageNo);
		if(status!=0)
			request.setStatus(status);
		try {
			GrabOrderResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getGrabList======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<GrabMainListObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				GrabMainListObject gMainListObject = new GrabMainListObject();
				int totalItems = response.getTotalItems();
				int totalPage = response.getTotalPage();
				String lastRefreshTime = response.getLastRefreshTime();
				ArrayList<GrabListObject> gListObjects = new ArrayList<GrabListObject>();
				
				List<GrabOrderVO> grabList = response.getGrabOrderVOs();
				// Each GrabOrderVO becomes one GrabListObject, in the order the server sent them.
				for(Iterator<GrabOrderVO> iterator = grabList.iterator();iterator.hasNext();){
					
					GrabOrderVO grabOrderVO = iterator.next();
					String grabOrderId = grabOrderVO.getGrabOrderId();
					String image = grabOrderVO.getImage();
					String imageThumbnail = grabOrderVO.getImageThumbnail();
					String productName = grabOrderVO.getProductName();
					String requesterName = grabOrderVO.getRequesterName();
					String saleAmount = grabOrderVO.getSaleAmount();
					String salePrice = grabOrderVO.getSalePrice();
					int quantity = grabOrderVO.getQuantity();
					// getRemainDays() returns an object that can be null. A null value becomes 0
					// days and a value of 5 stays 5; the check must come before unboxing.
					int remainDays = 0;
					if(grabOrderVO.getRemainDays()!=null)
						remainDays = grabOrderVO.getRemainDays();
					int status2 = grabOrderVO.getStatus();
					String statusName = grabOrderVO.getStatusName();
					
					GrabListObject gListObject = new GrabListObject();
					gListObject.setGrabListObject(grabOrderId, image, imageThumbnail, productName, quantity, remainDays, requesterName, saleAmount, salePrice, status2, statusName);
					gListObjects.add(gListObject);
				}
				
				gMainListObject.setGrabMainListObject(lastRefreshTime, totalItems, totalPage, gListObjects);
				return new CacheObject<GrabMainListObject>(ReturnCode, gMainListObject);
			
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 询货单列表页
	 * @param supplierId
	 * @param requestStatus
	 * @param pageNo
	 * @return
	 */
	public CacheObject<OfferMainListObject> getOfferList(long supplierId,long requestStatus,int pageNo){
		// Unlike getGrabList, the status is the second parameter and is a long, and the page
		// number comes last. A requestStatus of 0 is not sent.
		QuoteOrderRequest request = new QuoteOrderRequest();
		request.setSupplierId(supplierId);
		request.setPageNo(pageNo);
		if(requestStatus!=0)
			request.setRequestStatus(requestStatus);
		try {
			QuoteOrderResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getOfferList======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<OfferMainListObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				OfferMainListObject resultobject = new OfferMainListObject();
				int totalItems = response.getTotalItems();
				int totalPage = response.getTotalPage();
				String lastRefreshTime = response.getLastRefreshTime();
				ArrayList<OfferListObject> lists = new ArrayList<OfferListObject>();
				List<QuoteOrderVO> quotelist = response.getQuoteOrderList();
				// Rows are copied in server order. An empty quote list gives an empty list inside
				// a normal result.
				for(Iterator<QuoteOrderVO> iterator = quotelist.iterator();iterator.hasNext();){
					QuoteOrderVO offervo = iterator.next();
					// 单条询货单
					long id = offervo.getRequestId();
					String requesterName = offervo.getRequesterName();
					String image = offervo.getImage();
					String imageThumbnail = offervo.getImageThumbnail();
					String productName = offervo.getProductName();
					// The quantity comes as text from getQuantitys() and is kept as text, not
					// parsed to a number.
					String quantitys = offervo.getQuantitys();
					int remainDays = offervo.getRemainDays();
					String statusName = offervo.getStatusName();
					// Every row gets status 0. The server's status for list rows reaches the
					// entity only through statusName.
					long status = 0;
					OfferListObject resultlist = new OfferListObject();
					resultlist.setOfferListObject(id, requesterName, productName, quantitys, remainDays, image, imageThumbnail, status, statusName);
					lists.add(resultlist);
				}
				
				resultobject.setOfferMainListObject(lists, lastRefreshTime, totalItems, totalPage);
				return new CacheObject<OfferMainListObject>(ReturnCode, resultobject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 订单列表页
	 * @param supplierId
	 * @param pageNo
	 * @param status
	 * @return
	 */
	public CacheObject<OrderMainListObject> getOrderList(long supplierId,int pageNo,int status){
		// A status of 0 sends no order status, so getOrderList(id, 2, 0) sends the supplier id and
		// page 2 only.
		OrderRequest request = new OrderRequest();
		request.setSupplierId(supplierId);
		request.setPageNo(pageNo);
		if(status!=0)
			request.setOrderStatus(status);
		try {
			OrderResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getOrderList======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<OrderMainListObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				OrderMainListObject oMainListObject = new OrderMainListObject();
				// paymentTerms stays 0 for every row, because the loop never reads it from
				// OrderVO.
				int paymentTerms = 0;
				int totalItems = response.getTotalItems();
				int totalPage = response.getTotalPage();
				String lastRefreshTime = response.getLastRefreshTime();
				ArrayList<OrderListObject> oListObjects = new ArrayList<OrderListObject>();
				List<OrderVO> olist = response.getOrderVOs();
				
				// Rows keep server order. Each OrderVO field goes into the entity as read, with no
				// conversion of amounts, prices or times.
				for(Iterator<OrderVO> iterator = olist.iterator();iterator.hasNext();){
					OrderVO ordervo = iterator.next();
					// 单条订单消息
					String deliveryTime = ordervo.getDeliveryTime();
					String finishTime = ordervo.getFinishTime();
					long id = ordervo.getId();
					String image = ordervo.getImage();
					String imageThumbnail = ordervo.getImageThumbnail();
					int orderStatus = ordervo.getOrderStatus();
					String orderStatusName = ordervo.getOrderStatusName();
					String productName = ordervo.getProductName();
					int quantity = ordervo.getQuantity();
					String remarks = ordervo.getRemarks();
					String requesterName = ordervo.getRequesterName();
					String saleAmount= ordervo.getSaleAmount();
					String salePrice  = ordervo.getSalePrice();
					OrderListObject orderListObject = new OrderListObject();
					orderListObject.setOrderListObject(deliveryTime, finishTime, id, image, imageThumbnail, orderStatus, orderStatusName, paymentTerms, productName, quantity, remarks, requesterName, saleAmount, salePrice);
					oListObjects.add(orderListObject);
				}
				
				oMainListObject.setOrderMainListObject(lastRefreshTime, oListObjects, totalItems, totalPage);
				return new CacheObject<OrderMainListObject>(ReturnCode, oMainListObject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/******
	 * 待办信息--修改发货状态
	 * @param orderId
	 * @param index
	 * @return
	 */
	public CacheObject<String> getShipResult(long orderId,int index){
		// The request carries only the order id. The reply is handled as in getGrabResult: null
		// data, the message on success, and the message plus code on failure.
		OrderCommonRequest request = new OrderCommonRequest();
		request.setOrderId(orderId);
		try {
			BaseResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getShipResult======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<String>(ReturnCode, null, String.valueOf(response.getReturnMsg()) + ReturnCode);
			else{
				String returnMsg = response.getReturnMsg();
				return new CacheObject<String>(ReturnCode, null, returnMsg);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 询货单回复
	 * @param supplierId
	 * @param requestId
	 * @param quoteProductDOs
	 * @return
	 */
	public CacheObject<String> getOfferResult(long supplierId,long requestId,List<QuotePriceDetailVO> quoteProductDOs){
		// The caller builds the QuotePriceDetailVO list. It goes into the request with the request
		// id and supplier id, and this method does not check it.
		QuoteOperateRequest request = new QuoteOperateRequest();
		request.setRequestId(requestId);
		request.setSupplierId(supplierId);
		request.setQuoteDetails(quoteProductDOs);
	
		try {
			BaseResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getOfferResult======returnCode = "+ReturnCode);
			// Besides the code, the whole response is printed as JSON through the SDK's JsonUtil
			// before the code is checked.
			System.out.println(JsonUtil.toJson(response));
			if(!ReturnCode.equals("00"))
				return new CacheObject<String>(ReturnCode, null, String.valueOf(response.getReturnMsg()) + ReturnCode);
			else{
				String returnMsg = response.getReturnMsg();
				return new CacheObject<String>(ReturnCode, null, returnMsg);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	/*****
	 * 订单详情
	 * @param orderId
	 * @return
	 */
	public CacheObject<OrderDetailObject> getOrderDetail(long orderId){
		// Only the order id is sent.
		OrderDetailRequest request = new OrderDetailRequest();
		request.setOrderId(orderId);
		try {
			OrderDetailResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getOrderDetail======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<OrderDetailObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				OrderDetailObject orderdetailobject = new OrderDetailObject();
				List<String> mList = new ArrayList<String>();
				HashMap<String, List<AttrObject>> map = new HashMap<String, List<AttrObject>>();
				
				// remainDays is not read from the reply and goes to the entity as 0 every time.
				int remainDays = 0; // 剩余时间
				long productId = response.getProductId();
				int quantity = response.getQuantity();
				int orderStatus = response.getOrderStatus();
				// getPaymentTerms() is read here and again below, so paymentTerms and paymentType
				// hold the same string. They fill two separate parameters of setOrderDetailObject.
				String paymentTerms = response.getPaymentTerms();
				String orderId2 = response.getOrderId();
				String imageThumbnail = response.getImageThumbnail();
				String image = response.getImage();
				String productName = response.getProductName();
				String remarks = response.getRemarks();
				String requesterName = response.getRequesterName();
				String saleAmount = response.getSaleAmount();
				String salePrice = response.getSalePrice();
				String deliveryTime = response.getDeliveryTime();
				String paymentType = response.getPaymentTerms();
				String statusName = response.getOrderStatusName();
				List<AttrBigGroupVO> attr = response.getAttrBigGroupVOs();
				// Attribute groups are reshaped as in getGrabDetail: names in order in mList and
				// attributes per name in map. A repeated group name keeps only its last list in
				// map.
				for(Iterator<AttrBigGroupVO> k = attr.iterator();k.hasNext();){
					AttrBigGroupVO big = k.next();
					List<AttrObject> mobject = new ArrayList<AttrObject>();
					mList.add(big.getAttrGroupName());
					List<AttrSmallGroupVO> small = big.getAttrSmallGroups();
					for(Iterator<AttrSmallGroupVO>j = small.iterator();j.hasNext();){
						AttrSmallGroupVO sm = j.next();
						AttrObject mAttrObject = new AttrObject();
						mAttrObject.setAttrObject(sm.getAttrName(), sm.getAttrValue());
						mobject.add(mAttrObject);
					}
					map.put(big.getAttrGroupName(), mobject);
				}
				
				// The argument order must match setOrderDetailObject exactly. The two payment
				// strings, among other neighbouring Strings, would compile in either order.
				orderdetailobject.setOrderDetailObject(mList, map, productId, orderId2, imageThumbnail, image, productName, remarks, quantity, requesterName, saleAmount, salePrice, deliveryTime, paymentType, orderStatus, remainDays, statusName, paymentTerms);
				
				return new CacheObject<OrderDetailObject>(ReturnCode, orderdetailobject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	/*******
	 * 询货单详情
	 * @param supplierId
	 * @param requestId
	 * @return
	 */
	public CacheObject<OfferDetailObject> getOfferDetail(long supplierId,long requestId){
		// Sends both the supplier id and the request id.
		QuoteDetailRequest request = new QuoteDetailRequest();
		request.setSupplierId(supplierId);
		request.setRequestId(requestId);
		try {
			QuoteDetailResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getOfferDetail======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<OfferDetailObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				OfferDetailObject offerdetailobject = new OfferDetailObject();
				
				List<QuotePriceDetailObject> quotePriceDetailList = new ArrayList<QuotePriceDetailObject>();
				List<String> mList = new ArrayList<String>();
				HashMap<String, List<AttrObject>> map = new HashMap<String, List<AttrObject>>();
				
				// requestStatus is never read from the reply and goes to the entity as 0. status
				// carries the server's status.
				int requestStatus = 0;
				new ArrayList<QuotePriceDetailObject>();
				long requestid = response.getRequestId();
				// getProductIds() yields a long here, while each price detail below holds its
				// productIds as a String.
				long productId = response.getProductIds();
				String productName = response.getProductName();
				String requesterName = response.getRequesterName();
				int status = response.getStatus();
				String proof = response.getProof();
				String deliveryArea = response.getDeliveryArea();
				String image = response.getImage();
				String imageThumbnail = response.getImageThumbnail();
				String packing = response.getPacking();
				String productRemark = response.getProductRemark();
				String requestNnums = response.getRequestNnums();
				
				List<QuotePriceDetailVO> quotePriceList = response.getQuotePriceDetails();
				List<AttrBigGroupVO> attr = response.getAttrBigGroupVOs();
				// Attribute groups are reshaped the same way as in the other detail calls, so
				// repeated names behave the same way.
				for(Iterator<AttrBigGroupVO> k = attr.iterator();k.hasNext();){
					AttrBigGroupVO big = k.next();
					List<AttrObject> mobject = new ArrayList<AttrObject>();
					mList.add(big.getAttrGroupName());
					List<AttrSmallGroupVO> small = big.getAttrSmallGroups();
					for(Iterator<AttrSmallGroupVO>j = small.iterator();j.hasNext();){
						AttrSmallGroupVO sm = j.next();
						AttrObject mAttrObject = new AttrObject();
						mAttrObject.setAttrObject(sm.getAttrName(), sm.getAttrValue());
						mobject.add(mAttrObject);
					}
					map.put(big.getAttrGroupName(), mobject);
				}
				
				// A null price-detail list skips the loop and leaves quotePriceDetailList empty. A
				// non-null list is copied in order.
				if(quotePriceList != null)
				for(Iterator<QuotePriceDetailVO> p = quotePriceList.iterator();p.hasNext();){
					QuotePriceDetailVO offervo = p.next();
					// 单个询货价格
					int requestNum = offervo.getRequestNum();
					int type = offervo.getType();
					String sumPrice = offervo.getSumPrice();
					String deliveryTime = offervo.getDeliveryTime();
					String productIds = offervo.getProductIds();
					String typeName = offervo.getTypeName();
					String totalAmount = offervo.getTotalAmount();
					
					QuotePriceDetailObject mQuotePriceDetailObject = new QuotePriceDetailObject();
					
					mQuotePriceDetailObject.setQuotePriceDetailObject(requestNum, type, sumPrice, deliveryTime, productIds, typeName, totalAmount);
					
					quotePriceDetailList.add(mQuotePriceDetailObject);
				}
				
				// The entity gets requestid from the reply, not the requestId argument. The two
				// can differ only if the server returns another id.
				offerdetailobject.setOfferDetailObject(mList, map, quotePriceDetailList, requestid, proof, deliveryArea, image, imageThumbnail, requestStatus, packing, productRemark, requestNnums, productName, requesterName, status,productId);
				return new CacheObject<OfferDetailObject>(ReturnCode, offerdetailobject);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*************
	 * 修改账户信息
	 * @param userId
	 * @param url  头像地址
	 * @param nickname
	 * @param mobile
	 * @return
	 */
	public CacheObject<String> UpdateAccount(long userId,String url,String nickname,String mobile){
		// Each of mobile, nickname and url is set only when it is non-null. For example,
		// UpdateAccount(7, null, "nick", null) sends the user id and the nickname only.
		UserInfoRequest request = new UserInfoRequest();
		request.setUserId(userId);
		if(mobile!=null)
			request.setMobile(mobile);
		if(nickname!=null)
			request.setNickname(nickname);
		if(url!=null){
			// url is treated as a local file path. Its base name becomes the file name, and its
			// content is read into the photo field.
			File file = new File(url);
			try {
				request.setFileName(com.dalranix.open.api.sdk.util.FileUtil.getBaseName(file));
				request.setPhoto(com.dalranix.open.api.sdk.util.FileUtil.getContent(file));
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure returns code "-1" with a message before execute runs, so no part
				// of the update reaches the server.
				return new CacheObject<String>("-1", null, "头像图片读取失败");
			}
		}
		
		try {
			BaseResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======UpdateAccount======returnCode = "+ReturnCode);
			// The reply is handled as in the other update calls: null data, the message on
			// success, and the message directly followed by the code on failure.
			if(!ReturnCode.equals("00"))
				return new CacheObject<String>(ReturnCode, null, String.valueOf(response.getReturnMsg()) + ReturnCode);
			else{
				String returnMsg = response.getReturnMsg();
				return new CacheObject<String>(ReturnCode, null, returnMsg);
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
	
	/*****
	 * 新闻详情
	 * @param id
	 * @return
	 */
	public CacheObject<NewsDetailObject> getNewsDetail(long id){
		// Only the news id is sent.
		NewsDetailRequest request = new NewsDetailRequest();
		request.setId(id);
		try {
			NewsDetailResponse response = getClient().execute(request);
			if(response == null)
				return CacheObject.NetError();
			String ReturnCode = response.getReturnCode();
			System.out.println("=======getNewsDetail======returnCode = "+ReturnCode);
			if(!ReturnCode.equals("00"))
				return new CacheObject<NewsDetailObject>(ReturnCode, "获取错误，returnCode = "+ReturnCode);
			else{
				// Unlike list entries, the detail carries the server's description. The entity's
				// id comes from the reply, not from the id argument.
				NewsDetailObject newsDetailObject = new NewsDetailObject();
				String createGmt = response.getCreateGmt();
				String description = response.getDescription();
				long Id = response.getId();
				String image = response.getImage();
				String summary = response.getSummary();
				String title = response.getTitle();
				newsDetailObject.setNewsDetailObject(createGmt, description, Id, image, summary, title);
				return new CacheObject<NewsDetailObject>(ReturnCode, newsDetailObject);			
			}
		} catch (DalranixException e) {
			e.printStackTrace();
			return CacheObject.NetError();
		}
	}
}
