/*
 * Holds the app-wide state that the booking screens share while the process lives, and builds the
 * single WebApi every screen calls. onCreate restores the stored customer, sets up the image
 * loader, then builds a Retrofit adapter. That adapter's client buffers each response body, and
 * its interceptor adds the customer's session token to each request. Screens fill in the services,
 * the chosen service, the address, the work items and the Job being booked through setters, and
 * later screens read them back. Each value must therefore be set by an earlier step before it is
 * read.
 */
package com.melraro.matic.core;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.analytics.Tracker;
import com.melraro.matic.R;
import com.melraro.matic.data.WebApi;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Region;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.User;
import com.melraro.matic.data.model.WorkItem;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * The application: builds the web api and keeps the state the screens share while the app runs.
 */
public class App extends Application
{
    /**
     * Built once in onCreate and null until then, so getWebApi and fetchProfile need onCreate to
     * have run.
     */
    private WebApi webApi;
    private final Tracker tracker = new Tracker();
    private boolean loaded;
    private boolean profileLoaded;
    private boolean ratingChecked;
    /**
     * The signed-in customer, null for a guest.
     */
    private User user;
    /**
     * Starts as an empty list, so getServiceByType returns null before setServices is called;
     * setting null here would make that loop throw.
     */
    private List<Service> services = new ArrayList<>();
    /**
     * The service chosen for the current booking; WizardActivity.fillJob reads its nameId, so it
     * must be set before a job is submitted.
     */
    private Service service;
    /**
     * Being a Set, the same nameId added twice is kept once.
     */
    private final Set<String> selectedServices = new HashSet<>();
    /**
     * The address of the current booking; WizardActivity reads its nameId and its job list, so it
     * must be set before submitting.
     */
    private Address address;
    private List<Region> regions;
    /**
     * Work items by service nameId.
     */
    private final Map<String, List<WorkItem>> workItems = new HashMap<>();
    /**
     * The job being booked.
     */
    private Job job;
    /**
     * The job being modified, or the past job being booked again (marked history).
     */
    private Job existingJob;
    private com.google.gson.JsonObject hours;

    @Override
    public void onCreate()
    {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Restores the stored customer; null means a guest, for whom hasSessionToken is false.
        user = UserSession.getUser(this);
        webApi = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.api_endpoint))
                .setClient(new Client()
                {
                    // Performs the actual HTTP exchange; the wrapper around it only replaces the
                    // body of what it returns.
                    final Client client = new UrlConnectionClient();

                    // The body is read into memory, so callbacks can read it again after conversion.
                    @Override
                    public Response execute(Request request) throws IOException
                    {
                        Response response = client.execute(request);
                        TypedInput body = response.getBody();
                        // A response with no body is passed on unchanged.
                        if (body == null)
                            return response;
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        InputStream in = body.in();
                        byte[] buffer = new byte[4096];
                        // Reads in 4096-byte chunks until end of stream, so the whole body,
                        // whatever its size, is held in memory.
                        for (int n; (n = in.read(buffer)) != -1; )
                            bytes.write(buffer, 0, n);
                        in.close();
                        // Keeps the URL, status, reason and headers, and swaps only the body for
                        // an in-memory copy with the same MIME type.
                        return new Response(response.getUrl(), response.getStatus(), response.getReason(),
                                response.getHeaders(), new TypedByteArray(body.mimeType(), bytes.toByteArray()));
                    }
                })
                .setConverter(new GsonConverter(ResponseUtils.createGson()))
                .setRequestInterceptor(new RequestInterceptor()
                {
                    @Override
                    public void intercept(RequestFacade request)
                    {
                        // Reads the user field each time a request is built, so a customer set
                        // later through setCustomer gets the header without rebuilding the
                        // adapter. Without a token the request is sent with no header.
                        if (hasSessionToken())
                            request.addHeader("X-Session-Token", user.getSession_token());
                    }
                })
                .build()
                .create(WebApi.class);
        // Set last, so isLoaded is true only once the image loader and the web api are ready as
        // well.
        loaded = true;
    }

    public WebApi getWebApi()
    {
        return webApi;
    }

    public Tracker getAnalyticsTracker()
    {
        return tracker;
    }

    /**
     * True once onCreate has read the stored state.
     */
    public boolean isLoaded()
    {
        return loaded;
    }

    public User getCustomer()
    {
        return user;
    }

    public void setCustomer(User user)
    {
        this.user = user;
    }

    public boolean hasSessionToken()
    {
        // Example: a signed-in user whose token is an empty string counts as having none, just
        // like a guest.
        return user != null && !TextUtils.isEmpty(user.getSession_token());
    }

    /**
     * Asks the server for the customer's profile; isProfileLoaded is true from then on.
     */
    public void fetchProfile(Callback<Customer> callback)
    {
        // Set before the request is sent, so it stays true even when the request fails.
        profileLoaded = true;
        webApi.getCustomer(callback);
    }

    public boolean isProfileLoaded()
    {
        return profileLoaded;
    }

    public void setRatingChecked(boolean ratingChecked)
    {
        this.ratingChecked = ratingChecked;
    }

    public List<Service> getServices()
    {
        return services;
    }

    public void setServices(List<Service> services)
    {
        this.services = services;
    }

    /**
     * The service of the list whose nameId is the given one (a job's c_m_service_type), or null
     */
    public Service getServiceByType(String nameId)
    {
        // The first match wins, and a null argument matches nothing and gives null. Every service
        // in the list must have a non-null nameId.
        for (Service s : services)
            if (s.getNameId().equals(nameId))
                return s;
        return null;
    }

    public Service getService()
    {
        return service;
    }

    public void setService(Service service)
    {
        this.service = service;
    }

    public void addSelectedService(String nameId)
    {
        selectedServices.add(nameId);
    }

    public Address getAddress()
    {
        return address;
    }

    public void setAddress(Address address)
    {
        this.address = address;
    }

    public List<Region> getRegions()
    {
        return regions;
    }

    public void setRegions(List<Region> regions)
    {
        this.regions = regions;
    }

    /**
     * The work items of a service, or null when they have not been loaded
     */
    public List<WorkItem> getWorkItems(String serviceNameId)
    {
        // Cached per service; saveWorkItems with the same nameId replaces the earlier list.
        return workItems.get(serviceNameId);
    }

    public void saveWorkItems(String serviceNameId, List<WorkItem> items)
    {
        workItems.put(serviceNameId, items);
    }

    public Job getJob()
    {
        return job;
    }

    public void setJob(Job job)
    {
        this.job = job;
    }

    public Job getExistingJob()
    {
        return existingJob;
    }

    public void setExistingJob(Job existingJob)
    {
        this.existingJob = existingJob;
    }

    /**
     * The available hours last read for the booking
     */
    public void setHours(com.google.gson.JsonObject hours)
    {
        this.hours = hours;
    }
}
