/*
 * Calls a remote service by hand through its SDK. Each static test method builds one request
 * object, fills it with fixed ids and values, passes it to a client's execute, and prints the
 * typed response, usually as JSON via JsonUtil. Every method except testSystemParameter gets its
 * client through getClient, so the setup in ClientFactory governs those calls. The methods keep no
 * state of their own and call none of each other, so they can run singly and in any order; main
 * decides which one runs.
 */
package com.dalranix.test;

import com.dalranix.open.api.sdk.DefaultDalranixClient;
import com.dalranix.open.api.sdk.DalranixClient;
import com.dalranix.open.api.sdk.DalranixException;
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
import com.dalranix.open.api.sdk.request.SystemParamRequest;
import com.dalranix.open.api.sdk.request.UserInfoRequest;
import com.dalranix.open.api.sdk.request.UserLoginInfoRequest;
import com.dalranix.open.api.sdk.request.VersionInfoRequest;
import com.dalranix.open.api.sdk.response.BaseResponse;
import com.dalranix.open.api.sdk.response.GrabOrderDetailResponse;
import com.dalranix.open.api.sdk.response.GrabOrderResponse;
import com.dalranix.open.api.sdk.response.NewsDetailResponse;
import com.dalranix.open.api.sdk.response.NewsResponse;
import com.dalranix.open.api.sdk.response.OrderDetailResponse;
import com.dalranix.open.api.sdk.response.OrderResponse;
import com.dalranix.open.api.sdk.response.QuoteDetailResponse;
import com.dalranix.open.api.sdk.response.QuotePriceDetailVO;
import com.dalranix.open.api.sdk.response.SupplierCertifResponse;
import com.dalranix.open.api.sdk.response.SupplierEquipResponse;
import com.dalranix.open.api.sdk.response.SupplierProductResponse;
import com.dalranix.open.api.sdk.response.SupplierTipInfoResponse;
import com.dalranix.open.api.sdk.response.UserLoginInfoResponse;
import com.dalranix.open.api.sdk.response.VersionInfoResponse;
import com.dalranix.open.api.sdk.util.Base64;
import com.dalranix.open.api.sdk.util.ClientFactory;
import com.dalranix.open.api.sdk.util.FileUtil;
import com.dalranix.open.api.sdk.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestDalranix {

    /**
     * Only the grab-order list call runs; to exercise any other call, change this line. Every test
     * lets a DalranixException escape, so the first failing call ends the run.
     */
    public static void main(String[] args) throws Exception {
        testGetGrabOrderList();
    }

    /**
     * Only the page number is set, so this asks for the second page with every other paging or
     * filter field left as the request object holds it. The null start value is always replaced by
     * the result of execute before it is printed.
     */
    public static void testNewsList() throws DalranixException {
        NewsRequest testRequest = new NewsRequest();
        testRequest.setPageNo(2);
        NewsResponse testResponse = null;
        testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    /**
     * Fetches a single news item by its numeric id, here 12, and prints the whole response object
     * as JSON.
     */
    public static void testNewsDetail() throws DalranixException {
        NewsDetailRequest testRequest = new NewsDetailRequest();
        testRequest.setId(12L);
        NewsDetailResponse testResponse = null;
        testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testSystemParameter() throws DalranixException {
        // This builds its own DefaultDalranixClient rather than calling getClient(), so a client set
        // up in ClientFactory is not used for this call.
        DalranixClient dalranixClient = new DefaultDalranixClient();
        SystemParamRequest request = new SystemParamRequest();
        // The threshold value is passed as the string "600.00" rather than a number, so the two
        // decimal places reach the request exactly as written.
        request.setSupplierId(1000140218L);
        request.setParamType("grab");
        request.setParamValue("600.00");
        BaseResponse response = dalranixClient.execute(request);
        System.out.println(JsonUtil.toJson(response));
    }

    /**
     * Declares IOException as well because both FileUtil calls read the local file; a missing file
     * fails before any request is sent.
     */
    public static void testUpdateUser() throws DalranixException, IOException {
        UserInfoRequest request = new UserInfoRequest();
        File file = new File("F:/picture/11.png");
        // The file name and the photo bytes both come from the same File object, so they always
        // describe the same image.
        request.setFileName(FileUtil.getBaseName(file));
        request.setMobile("1212121212");
        request.setUserId(1059L);
        request.setNickname("sdsd");
        request.setPhoto(FileUtil.getContent(file));

        BaseResponse testResponse = getClient().execute(request);
        // Unlike the other tests, this prints only the return message, not the full response as
        // JSON.
        System.out.println(testResponse.getReturnMsg());
    }

    /**
     * This is the single point that picks the client, so changing what ClientFactory returns
     * redirects every test except testSystemParameter.
     */
    public static DalranixClient getClient() {
        return ClientFactory.getDefaultDalranixClient();
    }

    public static void testSaveQuoteOrder() throws DalranixException {
        QuoteOperateRequest testRequest = new QuoteOperateRequest();
        testRequest.setRequestId(160000000476L);
        testRequest.setSupplierId(1000140218L);

        // Collects the price lines that go into one quote.
        List<QuotePriceDetailVO> quoteProductDOs = new ArrayList<>();

        // The first line quotes type 0 for 1000 units, with a total price of "1.123" and a
        // delivery time of "10".
        QuotePriceDetailVO quoteProduct = new QuotePriceDetailVO();
        quoteProduct.setProductIds("2100000980");
        quoteProduct.setType(0);
        quoteProduct.setSumPrice("1.123");
        quoteProduct.setRequestNum(1000);
        quoteProduct.setDeliveryTime("10");

        quoteProductDOs.add(quoteProduct);

        // The second line reuses the same product id but with type 1, one unit, four decimal
        // places ("1.1237") and delivery time "5". Prices and times are strings, so their digits
        // are sent without conversion to a number.
        QuotePriceDetailVO quoteProduct2 = new QuotePriceDetailVO();
        quoteProduct2.setProductIds("2100000980");
        quoteProduct2.setType(1);
        quoteProduct2.setSumPrice("1.1237");
        quoteProduct2.setRequestNum(1);
        quoteProduct2.setDeliveryTime("5");

        quoteProductDOs.add(quoteProduct2);
        // The list is attached only after both entries are built and added.
        testRequest.setQuoteDetails(quoteProductDOs);

        BaseResponse testResponse = getClient().execute(testRequest);

        System.out.println(JsonUtil.toJson(testResponse));

    }

    public static void testQuoteOrderList() throws DalranixException {
        QuoteOrderRequest testRequest = new QuoteOrderRequest();
        testRequest.setSupplierId(1000140218L);
        // The status filter is a Long here, while the grab list below takes an int status.
        testRequest.setRequestStatus(1L);
        BaseResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testQuoteOrderDetail() throws DalranixException {
        QuoteDetailRequest testRequest = new QuoteDetailRequest();
        testRequest.setSupplierId(1000140218L);
        // The detail is looked up by supplier and request id together, so a request id belonging
        // to another supplier would be asked for under the wrong supplier.
        testRequest.setRequestId(160000000472L);
        QuoteDetailResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testShipOrderl() throws DalranixException {
        OrderCommonRequest testRequest = new OrderCommonRequest();
        // Only an order id is set on the generic OrderCommonRequest; the operation the service
        // performs is fixed by that request class, not by any field set here.
        testRequest.setOrderId(1810000000427L);
        BaseResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testOrderDetail() throws DalranixException {
        OrderDetailRequest testRequest = new OrderDetailRequest();
        // Asks for one order's detail by order id alone, with no supplier id.
        testRequest.setOrderId(1810000000445L);
        OrderDetailResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testOrderList() throws DalranixException {
        OrderRequest testRequest = new OrderRequest();
        // Lists orders for the supplier with no status or paging filter set.
        testRequest.setSupplierId(1000140218L);
        OrderResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testGrabDetail() throws DalranixException {
        GrabOrderDetailRequest testRequest = new GrabOrderDetailRequest();
        // Looks up a grab order by its id alone.
        testRequest.setGrabOrderId(170000000342L);
        GrabOrderDetailResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testIgnoreGrab() throws DalranixException {
        GrabOrderOperateRequest testRequest = new GrabOrderOperateRequest();
        testRequest.setSupplierId(1000140218L);
        testRequest.setGrabOrderId(170000000343L);
        // Ignoring and grabbing share GrabOrderOperateRequest and the same supplier and grab order
        // id; only the optType string, "ignore" here and "grab" below, chooses the action.
        testRequest.setOptType("ignore");
        BaseResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testStartGrab() throws DalranixException {
        GrabOrderOperateRequest testRequest = new GrabOrderOperateRequest();
        testRequest.setSupplierId(1000140218L);
        testRequest.setGrabOrderId(170000000343L);
        // Because it targets the same grab order as testIgnoreGrab, running both sends two
        // opposing actions on one record.
        testRequest.setOptType("grab");
        BaseResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testGetGrabOrderList() throws DalranixException {
        GrabOrderRequest testRequest = new GrabOrderRequest();
        testRequest.setSupplierId(1000140218L);
        // This is the test that main runs; status 1 is passed as an int.
        testRequest.setStatus(1);
        GrabOrderResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testCheckIsNews() throws DalranixException {
        VersionInfoRequest testRequest = new VersionInfoRequest();
        // The current version is sent as the double 1.9.
        testRequest.setCurVersion(1.9);
        VersionInfoResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testSupplierNews() throws DalranixException {
        NewsRequest newsRequest = new NewsRequest();
        // Unlike testNewsList, this sets page size, page number and a type of 2 together, so the
        // result is a bounded first page of one news type.
        newsRequest.setPageSize(5);
        newsRequest.setPageNo(1);
        newsRequest.setType(2);
        NewsResponse newsResponse = getClient().execute(newsRequest);
        System.out.println(JsonUtil.toJson(newsResponse));

    }

    public static void testSupplierTipInfo() throws DalranixException {
        SupplierTipInfoRequest testRequest = new SupplierTipInfoRequest();
        testRequest.setSupplierId(1000140218L);
        // The request type is the upper-case "GRAB", while the grab operate tests use the
        // lower-case "grab" for optType. Each string is sent exactly as written.
        testRequest.setRequestType("GRAB");

        SupplierTipInfoResponse testResponse = getClient().execute(
                testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testGetSupplierCeri() throws DalranixException {
        SupplierCertifRequest testRequest = new SupplierCertifRequest();
        // The supplier id is the only field set, both here and in the product and equipment tests
        // below.
        testRequest.setSupplierId(1000140218L);

        SupplierCertifResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testGetSupplierProduct() throws DalranixException {
        SupplierProductRequest testRequest = new SupplierProductRequest();
        testRequest.setSupplierId(1000140218L);

        SupplierProductResponse testResponse = getClient().execute(
                testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testGetSupplierEquip() throws DalranixException {
        SupplierEquipRequest testRequest = new SupplierEquipRequest();
        testRequest.setSupplierId(1000140218L);

        SupplierEquipResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

    public static void testUserLogin() throws DalranixException {
        UserLoginInfoRequest testRequest = new UserLoginInfoRequest();

        testRequest.setUserName("demo.user@mail.example");
        // The password goes through the SDK's Base64.encode before it is set, so the request
        // carries the encoded form rather than the literal text.
        testRequest.setPassword(Base64.encode("PASSWORD"));

        UserLoginInfoResponse testResponse = getClient().execute(testRequest);
        System.out.println(JsonUtil.toJson(testResponse));
    }

}
