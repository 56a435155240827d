/*
 * Declares the app's REST endpoints for Retrofit 1, which builds an implementation at runtime
 * against the base URL given when the adapter is built. Each method is asynchronous and returns
 * nothing; Retrofit delivers the parsed body or the failure to the Callback. Calls cover
 * addresses, customer login and registration by verification code, jobs, visits, ratings, credit
 * cards and payment configuration. Methods typed Callback<Response> receive the raw HTTP response,
 * so callers must read and parse those bodies themselves.
 */
package com.melraro.matic.data;

import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.CancelJob;
import com.melraro.matic.data.model.CancelVisit;
import com.melraro.matic.data.model.CreateCard;
import com.melraro.matic.data.model.CreateVisit;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.FacebookLogin;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Rate;
import com.melraro.matic.data.model.Region;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.TelrConfig;
import com.melraro.matic.data.model.User;
import com.melraro.matic.data.model.Validate;
import com.melraro.matic.data.model.VerifyCard;
import com.melraro.matic.data.model.VisitExtension;
import com.melraro.matic.data.model.WorkItem;
import com.melraro.matic.telr.data.Authorization;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WebApi {
    /**
     * The assignedTo value is percent-encoded before it is appended to the query string, which is
     * also Retrofit 1's default.
     */
    @GET("/getAddress")
    void getAddresses(@Query(value = "assignedTo", encodeValue = true) String value, Callback<List<Address>> callback);

    @POST("/address")
    void createAddress(@Body Address address, Callback<Address> callback);

    @DELETE("/address/{id}")
    void deleteAddress(@Path("id") String id, Callback<ApiResponse> callback);

    @POST("/customer")
    void registerCustomer(@Body User user, Callback<ApiResponse> callback);

    @POST("/customerSendVerificationCode")
    void sendLoginCode(@Body Validate validate, Callback<ApiResponse> callback);

    /**
     * Calls the same endpoint as sendLoginCode and differs only by the fixed forRegister=1 query
     * parameter written into the path.
     */
    @POST("/customerSendVerificationCode?forRegister=1")
    void sendRegistrationCode(@Body Validate validate, Callback<ApiResponse> callback);

    @POST("/customerVerifyLogin")
    void verifyLoginCode(@Body Validate validate, Callback<ApiResponse> callback);

    /**
     * Has no request body, and the raw Response is returned because no response model is parsed.
     */
    @PUT("/customerLogout")
    void logoutCustomer(Callback<Response> callback);

    @POST("/customerCreateServiceProviderRating")
    void rateServiceProvider(@Body Rate rate, Callback<Rate> callback);

    @PUT("/address/{id}")
    void editAddress(@Path("id") String id, @Body Address address, Callback<Address> callback);

    @GET("/region_Sectors")
    void getRegions(Callback<List<Region>> callback);

    @GET("/service_Types")
    void getServices(Callback<List<Service>> callback);

    @GET("/workitems")
    void getWorkItems(@Query("c_m_service_type") String nameId, Callback<List<WorkItem>> callback);

    /**
     * Every parameter is a string, so callers format numbers and coordinates themselves. Retrofit
     * leaves out any query parameter whose value is null, so callers can pass null for the ones a
     * flow does not use.
     */
    @GET("/visitsBlockedHoursOfDay")
    void getAvailableHours(@Query("date") String date,
                           @Query("region") String regionId,
                           @Query("service_types") String serviceId,
                           @Query("duration") String duration,
                           @Query("addressId") String addressId,
                           @Query("flow") String flow,
                           @Query("lat") String lat,
                           @Query("lon") String lon,
                           Callback<Response> callback);

    @GET("/getJob")
    void getJob(@Query("nameId") String nameId, Callback<Job> callback);

    @POST("/jobs")
    void createJob(@Body Job job, Callback<Job> callback);

    /**
     * Posts to the same /jobs endpoint as createJob, adding only the mergeJob query parameter
     * alongside the same Job body.
     */
    @POST("/jobs")
    void mergeJobs(@Body Job job, @Query("mergeJob") String mergeJob, Callback<Job> callback);

    @PUT("/jobs/{id}")
    void editJob(@Path("id") String id, @Body Job job, Callback<Job> callback);

    @GET("/customerCreditCards")
    void getCards(Callback<List<CreditCard>> callback);

    @POST("/verifyCreditCard")
    void verifyCard(@Body VerifyCard card, Callback<Authorization> callback);

    @POST("/createCreditCard")
    void addCard(@Body CreateCard card, Callback<Job> callback);

    @GET("/myCustomerProfile")
    void getCustomer(Callback<Customer> callback);

    /**
     * The confirmed flag is an int and is sent as a number in the query, such as confirmed=0.
     */
    @GET("/jobCancel")
    void cancelJob(@Query("job_id") String jobId, @Query("confirmed") int confirmed, Callback<CancelJob> callback);

    /**
     * Uses the same /jobCancel endpoint as cancelJob, adding weekDays and an int
     * cancelOnlyNextVisit flag.
     */
    @GET("/jobCancel")
    void cancelJobDays(@Query("job_id") String jobId, @Query("weekDays") String days, @Query("confirmed") int confirmed,
                       @Query("cancelOnlyNextVisit") int onlyNext, Callback<CancelJob> callback);

    @GET("/visitCancel")
    void cancelVisit(@Query("visit_id") String visitId, @Query("confirmed") int confirmed, Callback<CancelVisit> callback);

    /**
     * Sends the whole list as one JSON array body, with the job id in the query string, and
     * expects a list of Booking back.
     */
    @POST("/createVisits")
    void createVisits(@Body List<CreateVisit> visits, @Query("jobId") String jobId, Callback<List<Booking>> callback);

    @POST("/customerFBLogin")
    void facebookLogin(@Body FacebookLogin login, Callback<Customer> callback);

    /**
     * Both visit list calls return the raw Response rather than a typed model, so the caller
     * parses the JSON.
     */
    @GET("/customerJobList")
    void getVisits(Callback<Response> callback);

    @GET("/customerVisitHistory")
    void getHistory(Callback<Response> callback);

    @PUT("/myCustomerProfileSave")
    void saveCustomer(@Body User user, Callback<ApiResponse> callback);

    @GET("/tellerConfig")
    void getTelrConfig(Callback<TelrConfig> callback);

    /**
     * Sends the extension as the body of a PUT to /visits, and the reply comes back unparsed as a
     * raw Response.
     */
    @PUT("/visits")
    void approveVisitExtension(@Body VisitExtension extension, Callback<Response> callback);
}
