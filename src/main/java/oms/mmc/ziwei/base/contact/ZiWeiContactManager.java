/*
 * Bridges Zi Wei chart profiles and the shared contact and order databases: contact rows are read
 * into ZiWeiContactBean or ZiWeiArchiveBean objects, and archive beans are written back as one
 * contact row plus one order row per unlocked item. Reads go through toArchiveBean, which copies
 * the basic fields and sets the five on/off unlock flags from orders keyed by contact id; the
 * bean-building methods then walk the same orders again, which is where a ziwei_year order's
 * comma-separated years become integers. Writes go through insertContact, fed by saveUnlockOrders,
 * and the batch insertContact converts server records first and returns them paid-first.
 * getZiWeiContactBeanById and getDefaultPersonId get a contact service from their context
 * argument; every other method uses the services fetched in the constructor.
 */
package oms.mmc.ziwei.base.contact;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.model.ServiceModel;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.plugin.talvavan_database.convert.contact.ContactConverter;
import com.velviria.talvavan.plugin.talvavan_database.dao.ContactEntityDao;
import com.velviria.talvavan.plugin.talvavan_database.entity.ContactEntity;
import com.velviria.talvavan.plugin.talvavan_database.service.impl.ContactService;
import com.velviria.talvavan.plugin.talvavan_database.service.impl.OrderService;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.OrderWrapper;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.JsonUtils;
import oms.mmc.ziwei.base.BaseApplication;
import oms.mmc.ziwei.base.bean.ZiWeiContactBean;
import oms.mmc.ziwei.base.utils.LocalSettings;
import oms.mmc.ziwei.userprofile.bean.UnlockBean;
import oms.mmc.ziwei.userprofile.bean.ZiWeiArchiveBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiWeiContactManager {
    /**
     * Created eagerly when the class loads, so BaseApplication.getApplication() must already
     * return a BaseApplication by then; any other Application type makes the constructor's cast
     * throw ClassCastException.
     */
    private static ZiWeiContactManager instance = new ZiWeiContactManager();
    /**
     * Contact rows, looked up by contact id; orderDatabase holds one row per unlocked item, keyed
     * by the same contact id that saveUnlockOrders writes on each order.
     */
    private ContactService contactDatabase;
    private OrderService orderDatabase;
    //紫薇AppId
    private String appId = "ziwei_mingpan_contact";

    public ZiWeiContactManager() {
        BaseApplication mApplication = (BaseApplication) BaseApplication.getApplication();
        contactDatabase = ContactService.getInstance(mApplication);
        orderDatabase = OrderService.getInstance(mApplication);
    }

    public static ZiWeiContactManager getInstance() {
        return instance;
    }
    public void deleteById(String id) {
        // Null or empty ids are ignored; only the contact service is asked to delete, and this
        // method removes nothing from the order service.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        contactDatabase.delete(id);
    }

    /**
     * 从本地数据库中
     * 查询所有的（contact）用户
     */
    public List<ZiWeiContactBean> getAllZiweiContactBean() {
        // Calls the contact service's own loadAll rather than this class's appId-filtered loadAll;
        // a null result is passed on as null, while a database with no contacts gives an empty
        // list.
        List<ContactWrapper> contacts = contactDatabase.loadAll();
        if (contacts == null) {
            return null;
        }

        List<ZiWeiContactBean> listArchive = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            ContactWrapper contact = contacts.get(i);
            String jsonString = contact.getExtra();
            // Each contact becomes one bean built from name, gender, birthday and default hour;
            // the archive id is the contact id, which is also the key used for its orders below.
            ZiWeiContactBean bean = ZiWeiContactBean.getInstance(contact.getName(), contact.getGender(), contact.getBirthday(), contact.getDefaultHour());
            //设置contactId
            bean.setArchiveId(contact.getContactId());
            //设置紫微命盘信息
            ZiWeiArchiveBean archiveBean = toArchiveBean(contact);
            bean.setZiWeiArchiveBean(archiveBean);

            //从extra中获取unique ID
            if (jsonString != null) {
                // Extra holds the JSON written by insertContact, such as {"unique_id":"a1"};
                // optString returns an empty string when the key is absent.
                JSONObject jsonObject = JsonUtils.toJson(jsonString);
                bean.setRecordId(jsonObject.optString("unique_id"));
            }
            //获取unique
            String unique = contact.getContactId();

            // toArchiveBean has already set the five flags from these same orders, so setting them
            // to 1 again changes nothing; this pass matters for ziwei_year orders, whose years
            // toArchiveBean leaves unparsed. The list is used without a null check.
            List<OrderWrapper> orderWrappers = orderDatabase.load(unique);

            for (int j = 0; j < orderWrappers.size(); j++) {
                OrderWrapper orderWrapper = orderWrappers.get(j);
                String itemName = orderWrapper.getService();
                if (itemName.equals("marriage")) {
                    archiveBean.getUnlock().setMarriage(1);
                } else if (itemName.equals("fortune")) {
                    archiveBean.getUnlock().setFortune(1);
                } else if (itemName.equals("cause")) {
                    archiveBean.getUnlock().setCause(1);
                } else if (itemName.equals("health")) {
                    archiveBean.getUnlock().setHealth(1);
                } else if (itemName.equals("master")) {
                    archiveBean.getUnlock().setMaster(1);
                } else if (itemName.equals("ziwei_year")) {
                    // Extend info is the comma-joined list from saveUnlockOrders: "5,6" splits to
                    // ["5","6"] and becomes [5, 6]. A fresh list is built for each ziwei_year
                    // order, so with several such orders the last non-empty one decides the years;
                    // empty text keeps the earlier list, and a non-numeric piece makes
                    // Integer.parseInt throw NumberFormatException out of this method.
                    String extendJsonString = orderWrapper.getExtendInfo();
                    List<Integer> arrayList = new ArrayList<>();
                    if (!extendJsonString.isEmpty()) {
                        String[] strArr = extendJsonString.split(",");
                        for (int j1 = 0; j1 < strArr.length; j1++) {
                            Integer unLockYear = Integer.parseInt(strArr[j1]);
                            arrayList.add(unLockYear);
                            archiveBean.getUnlock().setLiunian(arrayList);
                        }
                    }

                }
            }


            if (jsonString != null) {
                JSONObject jsonObject = JsonUtils.toJson(jsonString);
                bean.setRecordId(jsonObject.optString("unique_id"));
            }

            listArchive.add(bean);
        }

        return listArchive;
    }

    /**
     * Builds an archive bean whose unlock starts with every flag at 0 and an empty year list, then
     * sets a flag to 1 for each matching order; ziwei_year years are not parsed here, so callers
     * needing them must read the orders again. Returns null only for a null wrapper.
     */
    private ZiWeiArchiveBean toArchiveBean(ContactWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        ZiWeiArchiveBean archiveBean = new ZiWeiArchiveBean();

        archiveBean.setId(wrapper.getContactId());
        archiveBean.setBirthday(wrapper.getBirthday());
        archiveBean.setName(wrapper.getName());
        archiveBean.setGender(wrapper.getGender());

        //设置uniqueID
        String jsonString = wrapper.getExtra();
        if (jsonString != null) {
            JSONObject jsonObject = JsonUtils.toJson(jsonString);
            archiveBean.setUnique_id(jsonObject.optString("unique_id"));
        }
        //设置defaultHour
        try {
            // An exception from reading or setting the default hour is logged and skipped, so the
            // bean is still returned without it.
            archiveBean.setDefault_hour(wrapper.getDefaultHour());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置解锁项
        String payId = wrapper.getContactId();
        // Orders are fetched by contact id and the list is used without a null check, so the order
        // service must return an empty list rather than null when a contact has none.
        List<OrderWrapper> listOrderWrapper = orderDatabase.load(payId);
        //初始化 unlock
        UnlockBean unlockBean = new UnlockBean();
        unlockBean.setMarriage(0);
        unlockBean.setFortune(0);
        unlockBean.setCause(0);
        unlockBean.setHealth(0);
        unlockBean.setMaster(0);
        unlockBean.setLiunian(new ArrayList<Integer>());

        if (!listOrderWrapper.isEmpty()) {
            for (OrderWrapper orderWrapper : listOrderWrapper) {
                // Matching is exact and case-sensitive, and service names other than the six
                // listed are skipped.
                String itemName = orderWrapper.getService();
                if (itemName.equals("marriage")) {
                    unlockBean.setMarriage(1);
                } else if (itemName.equals("fortune")) {
                    unlockBean.setFortune(1);
                } else if (itemName.equals("cause")) {
                    unlockBean.setCause(1);
                } else if (itemName.equals("health")) {
                    unlockBean.setHealth(1);
                } else if (itemName.equals("master")) {
                    unlockBean.setMaster(1);
                } else if (itemName.equals("ziwei_year")) {
                    //流年解锁项在此只读取，不解析
                    orderWrapper.getExtendInfo();
                }
            }
        }
        archiveBean.setUnlock(unlockBean);
        return archiveBean;
    }

    /**
     * 根据ID，获取用户档案信息
     */
    public ContactWrapper getContactWrapperById(String id) {
        // A null or empty id and a missing row both give null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        ContactWrapper contactWrapper = contactDatabase.load(id);
        //如果没有用户信息
        if (contactWrapper == null) {
            return null;
        }
        return contactWrapper;

    }

    /**
     * 获取默认用户的档案信息
     */
    public ContactWrapper getDefaultPersonContactWrapper() {
        // Passing true makes getDefaultPersonId resolve the stored id through loadOrder; an empty
        // result, whether from no stored id or from any failure there, gives null.
        String id = getDefaultPersonId(BaseApplication.getApplication(), true);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ContactWrapper contactWrapper = contactDatabase.load(id);
        if (contactWrapper == null) {
            return null;
        }
        return contactWrapper;
    }


    /**
     * 获取默认用户的紫微档案
     */
    public ZiWeiContactBean getDefaultZiWeiContactBean() {

        String id = getDefaultPersonId(BaseApplication.getApplication(), true);

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        ContactWrapper contact  = contactDatabase.load(id);

        // A contact with a null name also yields null here, whereas getZiWeiContactBeanById
        // accepts it.
        if (contact == null || contact.getName() == null) {
            return null;
        }

        String jsonString = contact.getExtra();
        ZiWeiContactBean bean = ZiWeiContactBean.getInstance(contact.getName(), contact.getGender(), contact.getBirthday(), contact.getDefaultHour());
        //设置contactId
        bean.setArchiveId(contact.getContactId());
        //设置紫微命盘信息
        ZiWeiArchiveBean archiveBean = toArchiveBean(contact);
        bean.setZiWeiArchiveBean(archiveBean);

        //从extra中获取unique ID
        if (jsonString != null) {
            JSONObject jsonObject = JsonUtils.toJson(jsonString);
            bean.setRecordId(jsonObject.optString("unique_id"));
        }

        // Orders are loaded by the resolved default id, which is the contact id returned by
        // getDefaultPersonId; as in getAllZiweiContactBean, only ziwei_year orders add anything
        // beyond toArchiveBean's flags.
        List<OrderWrapper> orderWrappers = orderDatabase.load(id);

        for (int j = 0; j < orderWrappers.size(); j++) {
            OrderWrapper orderWrapper = orderWrappers.get(j);
            String itemName = orderWrapper.getService();
            if (itemName.equals("marriage")) {
                archiveBean.getUnlock().setMarriage(1);
            } else if (itemName.equals("fortune")) {
                archiveBean.getUnlock().setFortune(1);
            } else if (itemName.equals("cause")) {
                archiveBean.getUnlock().setCause(1);
            } else if (itemName.equals("health")) {
                archiveBean.getUnlock().setHealth(1);
            } else if (itemName.equals("master")) {
                archiveBean.getUnlock().setMaster(1);
            } else if (itemName.equals("ziwei_year")) {
                String extendJsonString = orderWrapper.getExtendInfo();
                List<Integer> arrayList = new ArrayList<>();
                if (!extendJsonString.isEmpty()) {
                    String[] strArr = extendJsonString.split(",");
                    for (int j1 = 0; j1 < strArr.length; j1++) {
                        Integer unLockYear = Integer.parseInt(strArr[j1]);
                        arrayList.add(unLockYear);
                        archiveBean.getUnlock().setLiunian(arrayList);
                    }
                }
            }
        }

        return bean;
    }


    public String getDefaultPersonId(Context mContext, boolean isOrder) {

        // Reads the stored default person id from LocalSettings, then resolves it to a contact id
        // through a contact service obtained from mContext: isOrder true uses loadOrder, false
        // uses load. Any exception, including the NullPointerException from calling getContactId
        // on a missing row, is caught and logged, and every failure returns "".
        String userId = String.valueOf(LocalSettings.getInstance().getDefaultPersonId());
        if(TextUtils.isEmpty(userId)){
            return "";
        }
        try {
            ContactService database = ContactService.getInstance(mContext);
            if (database == null) {
                return "";
            }
            if (isOrder) {
                return database.loadOrder(userId).getContactId();
            }
            return database.load(userId).getContactId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 插入单个用户及其解锁项
     */
    public long insertContact(ZiWeiArchiveBean archiveBean) {
        // Order rows are saved before the contact row, so an exception while saving orders stops
        // the contact save; the return value is whatever the contact service's save reports. The
        // bean's unlock and its year list must be non-null.
        ContactWrapper contact = new ContactWrapper();
        contact.setContactId(archiveBean.getId());//插入id
        // Calendar type is fixed to solar for every contact written here.
        contact.setCalendarType("solar");

        contact.setDefaultHour(archiveBean.getDefault_hour());//插入default_hour
        contact.setGender(archiveBean.getGender());//设置性别
        contact.setIsExample(false);//是否是示例
        contact.setName(archiveBean.getName());//设置名称
        contact.setBirthday(archiveBean.getBirthday());//设置出生日期

        contact.setTimeZone(LoginUtils.getTimezoneOffset());//获取时区信息
        // This tag is what loadAll filters on, so a contact saved here is found by loadAll and
        // queryContacts.
        contact.setAppId(appId);//设置appId

        JSONObject jsonObject = new JSONObject();
        try {
            // The unique id goes into extra as JSON, the form the read paths parse back with
            // optString("unique_id"); if put fails, extra is stored as {}.
            jsonObject.put("unique_id", archiveBean.getUnique_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        contact.setExtra(jsonObject.toString());//设置extra信息

        saveUnlockOrders(archiveBean);

        return contactDatabase.save(contact);
    }

    /**
     * 插入解锁项
     */
    private void saveUnlockOrders(ZiWeiArchiveBean archiveBean) {
        // Writes one order per flag equal to 1, each with the archive id as contact id and the
        // unique id as order id, plus at most one ziwei_year order carrying all years. Everything
        // goes to the order service in a single saves call, even when the list is empty.
        List<OrderWrapper> orderList = new ArrayList<>();
        UnlockBean unlockBean = archiveBean.getUnlock();
        if (unlockBean.getMarriage() == 1) {
            orderList.add(createOrderWrapper(archiveBean.getId(), archiveBean.getUnique_id(), appId, "marriage"));
        }
        if (unlockBean.getFortune() == 1) {
            orderList.add(createOrderWrapper(archiveBean.getId(), archiveBean.getUnique_id(), appId, "fortune"));
        }
        if (unlockBean.getCause() == 1) {
            orderList.add(createOrderWrapper(archiveBean.getId(), archiveBean.getUnique_id(), appId, "cause"));
        }
        if (unlockBean.getHealth() == 1) {
            orderList.add(createOrderWrapper(archiveBean.getId(), archiveBean.getUnique_id(), appId, "health"));
        }
        if (unlockBean.getMaster() == 1) {
            orderList.add(createOrderWrapper(archiveBean.getId(), archiveBean.getUnique_id(), appId, "master"));
        }
        if (unlockBean.getLiunian().size() > 0) {
            // Years are joined with commas and no trailing comma, so [5, 6] gives "5,6", the
            // format the read paths split on ",".
            String lay_year = "";
            List<Integer> list = unlockBean.getLiunian();

            for (int j1 = 0; j1 < list.size(); j1++) {
                Integer tempYear = list.get(j1);

                if (j1 != list.size() - 1) {
                    lay_year = lay_year + (tempYear) + ",";
                } else {
                    lay_year = lay_year + (tempYear);
                }
            }

            orderList.add(createOrderWrapperWithExtend(archiveBean.getId(), archiveBean.getUnique_id(), appId, "ziwei_year", lay_year));
        }
        orderDatabase.saves(orderList);
    }

    private OrderWrapper createOrderWrapper(String contactId, String orderId, String appId, String itemKey) {
        OrderWrapper orderWrapper = new OrderWrapper();
        orderWrapper.setContactId(contactId);
        orderWrapper.setOrderId(orderId);
        orderWrapper.setAppId(appId);
        orderWrapper.setService(itemKey);
        return orderWrapper;
    }

    /**
     * Same as createOrderWrapper but also stores extend info, used only for the ziwei_year year
     * list.
     */
    private OrderWrapper createOrderWrapperWithExtend(String contactId, String orderId, String appId, String itemKey, String extendInfo) {
        OrderWrapper orderWrapper = new OrderWrapper();
        orderWrapper.setContactId(contactId);
        orderWrapper.setOrderId(orderId);
        orderWrapper.setAppId(appId);
        orderWrapper.setService(itemKey);
        orderWrapper.setExtendInfo(extendInfo);
        return orderWrapper;
    }


    /**
     * 插入多个用户
     *
     */
    public List<ZiWeiArchiveBean> insertContact(Context mContext, ResultModel<RecordModel> contactList) {
        // Converts each server record to an archive bean and saves it with its unlock orders
        // through insertContact, then returns all beans with paid ones first. Within each group
        // the record order is kept, so records A unpaid, B paid and C paid come back as B, C, A.
        // Both id and unique id are set to the record id.
        List<ZiWeiArchiveBean> listSort = new ArrayList<>();
        List<ZiWeiArchiveBean> listFull = new ArrayList<>();
        List<ZiWeiArchiveBean> listHalf = new ArrayList<>();
        for (RecordModel record : contactList.getList()) {
            ZiWeiArchiveBean archiveBean = new ZiWeiArchiveBean();
            archiveBean.setId(record.getId());
            archiveBean.setUnique_id(record.getId());
            archiveBean.setName(record.getName());
            // Only the exact string male maps to 1; anything else, including null, maps to 0.
            if ("male".equals(record.getGender())) {
                archiveBean.setGender(1);
            } else {
                archiveBean.setGender(0);
            }

            archiveBean.setBirthday(record.getBirthday());
            UnlockBean unlockBean = new UnlockBean();
            unlockBean.setMarriage(0);
            unlockBean.setFortune(0);
            unlockBean.setCause(0);
            unlockBean.setHealth(0);
            unlockBean.setMaster(0);

            // Records with no services or an empty service list keep every flag at 0.
            if (record.getServices() != null && !record.getServices().getList().isEmpty()) {

                for (int j = 0; j < record.getServices().getList().size(); j++) {
                    ServiceModel services = record.getServices().getList().get(j);
                    String itemName = services.getName();
                    if (itemName.equals("marriage")) {
                        unlockBean.setMarriage(1);
                    } else if (itemName.equals("fortune")) {
                        unlockBean.setFortune(1);
                    } else if (itemName.equals("cause")) {
                        unlockBean.setCause(1);
                    } else if (itemName.equals("health")) {
                        unlockBean.setHealth(1);
                    } else if (itemName.equals("master")) {
                        unlockBean.setMaster(1);

                    } else if (itemName.equals("ziwei_year")) {
                        // Service params are serialized with Gson and parsed again to read "year";
                        // each ziwei_year service adds one year, so two such services with years 5
                        // and 6 give [5, 6]. Only JSONException is caught, so a missing or
                        // non-numeric year makes Integer.parseInt throw NumberFormatException out
                        // of this method.
                        Object liunian = services.getParams();
                        List<Integer> arrayList = new ArrayList<>();//临时存放
                        String jsonString = GsonUtils.toJson(liunian);
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String strArr = jsonObject.optString("year");
                            Integer unLockYear = Integer.parseInt(strArr);
                            arrayList.add(unLockYear);
                            unlockBean.getLiunian().add(unLockYear);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                }
            }
            archiveBean.setUnlock(unlockBean);

            archiveBean.setDefault_hour(record.getDefaultHour());
            // Each record is saved before the next one is read, so a failure partway through
            // leaves the earlier records stored.
            insertContact(archiveBean);

            //已付费的档案排在前面
            if (archiveBean.getUnlock().isPay()) {
                listFull.add(archiveBean);
            } else {
                listHalf.add(archiveBean);
            }
        }

        listSort.addAll(listFull);
        listSort.addAll(listHalf);
        return listSort;
    }


    /**
     * 获取指定紫微档案
     *
     * @param id Id
     * @return ziWeiContactBean
     */
    public ZiWeiContactBean getZiWeiContactBeanById(Context mContext, String id, boolean isOrder) {
        // Null or empty id gives null; isOrder picks loadOrder over load, and a missing contact
        // also gives null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // The contact service comes from mContext and shadows the field, while orders below still
        // come from the shared order service.
        ContactService contactDatabase = ContactService.getInstance(mContext);
        if (contactDatabase == null) {
            return null;
        }
        ContactWrapper contact = null;
        if (isOrder) {
            contact = contactDatabase.loadOrder(id);
        } else {
            contact = contactDatabase.load(id);
        }
        if (contact == null) {
            return null;
        }


        String jsonString = contact.getExtra();
        ZiWeiContactBean bean = ZiWeiContactBean.getInstance(contact.getName(), contact.getGender(), contact.getBirthday(), contact.getDefaultHour());
        //设置contactId
        bean.setArchiveId(contact.getContactId());
        //设置紫微命盘信息
        ZiWeiArchiveBean archiveBean = toArchiveBean(contact);
        bean.setZiWeiArchiveBean(archiveBean);

        //从extra中获取unique ID
        if (jsonString != null) {
            JSONObject jsonObject = JsonUtils.toJson(jsonString);
            bean.setRecordId(jsonObject.optString("unique_id"));
        }

        // Orders are looked up by the contact's own contact id, as in toArchiveBean.
        List<OrderWrapper> orderWrappers = orderDatabase.load(contact.getContactId());
        for (int j = 0; j < orderWrappers.size(); j++) {
            OrderWrapper orderWrapper = orderWrappers.get(j);
            String itemName = orderWrapper.getService();
            if (itemName.equals("marriage")) {
                archiveBean.getUnlock().setMarriage(1);
            } else if (itemName.equals("fortune")) {
                archiveBean.getUnlock().setFortune(1);
            } else if (itemName.equals("cause")) {
                archiveBean.getUnlock().setCause(1);
            } else if (itemName.equals("health")) {
                archiveBean.getUnlock().setHealth(1);
            } else if (itemName.equals("master")) {
                archiveBean.getUnlock().setMaster(1);
            } else if (itemName.equals("ziwei_year")) {
                String extendJsonString = orderWrapper.getExtendInfo();
                List<Integer> arrayList = new ArrayList<>();
                if (!extendJsonString.isEmpty()) {
                    String[] strArr = extendJsonString.split(",");
                    for (int j1 = 0; j1 < strArr.length; j1++) {
                        Integer unLockYear = Integer.parseInt(strArr[j1]);
                        arrayList.add(unLockYear);
                        archiveBean.getUnlock().setLiunian(arrayList);
                    }
                }

            }
        }

        return bean;
    }

    /**
     * 获取所有档案信息
     */

    public List<ZiWeiArchiveBean> queryContacts() {
        // Returns archive beans for this appId's contacts only, highest id first, with the five
        // flags set but years left empty by toArchiveBean; no contacts gives an empty list.
        List<ContactWrapper> contacts = loadAll();
        List<ZiWeiArchiveBean> listTemp = new ArrayList<>();
        for (ContactWrapper contact : contacts) {
            listTemp.add(toArchiveBean(contact));
        }
        return listTemp;
    }

    /**
     * 获取紫微AppId 下所有档案信息
     */

    public List<ContactWrapper> loadAll() {
        // Returns a new list, never null; it stays empty when the service reports no rows or the
        // filtered query finds none.
        List<ContactWrapper> list = new ArrayList<>();
        if (!contactDatabase.isEmpty()) {

            if (!contactDatabase.isNoHaveData()) {
                // Queries raw entities whose AppId equals appId, ordered by Id descending, and
                // converts each one to a wrapper with ContactConverter.
                List<ContactEntity> contactEntities = contactDatabase
                        .getContactDao()
                        .queryBuilder()
                        .orderDesc(ContactEntityDao.Properties.Id)
                        .where(ContactEntityDao.Properties.AppId.eq(appId))
                        .list();
                if (contactDatabase.isListNoEmpty(contactEntities)) {
                    ContactConverter converter = new ContactConverter();
                    for (ContactEntity entity : contactEntities) {
                        list.add(converter.EntityConvertWrapper(entity));
                    }
                }

            }

        }
        return list;
    }


}
