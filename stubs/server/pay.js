// Stand-in for the app's back-end servers: the pay API (/pay/v1/*: records, coupons, pay points,
// channels, orders, Google Play verification) as CouponApi's contract gives it, and the older pay
// page's calls (/mmcpay/*, PayConfig). An order becomes paid only through a Google verification of
// a purchase token of the form the billing stand-in issues for a test's own purchase.
'use strict';
const { json, fail, parseJson, dateTime, NOT_FOUND } = require('./http');

const RECORD_FIELDS = ['id', 'user_id', 'name', 'gender', 'birthday', 'calendar_type', 'default_hour', 'timezone',
  'relation', 'attributes', 'services'];
// The form a purchase token of the billing stand-in has: "token-" + a random (version 4) UUID.
const TOKEN_FORM = /^token-[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$/;
const PURCHASE_ORDER_FORM = /^GPA\.0000-[0-9a-f]{8}$/;

const money = (n) => Math.round(Number(n || 0) * 100) / 100;
const same = (a, b) => (a === undefined || a === null ? '' : String(a)) === (b === undefined || b === null ? '' : String(b));

function register(route, store) {
  const records = () => store.list('records');
  const orders = () => store.list('orders');
  const points = () => store.list('payPoints');

  // ---------------- records ----------------

  /** The record fields of a record JSON; every other key goes into attributes.list as text. */
  function normalizeRecord(obj) {
    const rec = {};
    const extra = [];
    for (const [k, v] of Object.entries(obj || {})) {
      if (RECORD_FIELDS.includes(k)) rec[k] = v;
      else if (k !== 'category' && k !== 'type' && v !== null && v !== undefined) {
        extra.push({ key: k, value: typeof v === 'object' ? JSON.stringify(v) : String(v) });
      }
    }
    const list = rec.attributes && Array.isArray(rec.attributes.list) ? rec.attributes.list.slice() : [];
    for (const e of extra) {
      const i = list.findIndex((x) => x.key === e.key);
      if (i >= 0) list[i] = e; else list.push(e);
    }
    rec.attributes = { list };
    rec.services = { list: rec.services && Array.isArray(rec.services.list) ? rec.services.list : [] };
    if (rec.timezone === undefined || rec.timezone === null || rec.timezone === '') rec.timezone = 8;
    return rec;
  }

  function publicRecord(r) {
    const out = { id: r.id, user_id: r.user_id || '', category: r.category || '', type: r.type || '' };
    for (const k of RECORD_FIELDS) if (k !== 'id' && k !== 'user_id' && r[k] !== undefined) out[k] = r[k];
    out.attributes = r.attributes || { list: [] };
    out.services = r.services || { list: [] };
    return out;
  }

  /** Owned by this device or this user (an empty id matches nothing). */
  const owned = (x, deviceId, userId) => (!!deviceId && x.device_id === deviceId) || (!!userId && x.user_id === userId);

  function page(list, p) {
    const pageNo = Math.max(1, parseInt(p.page, 10) || 1);
    const per = Math.max(1, parseInt(p.per_page, 10) || 20);
    return list.slice((pageNo - 1) * per, pageNo * per);
  }

  const newestFirst = (a, b) => (b.created || 0) - (a.created || 0) || (b.seq || 0) - (a.seq || 0);

  route('GET', '/pay/v1/records', (r) => {
    const p = r.params;
    const list = records().filter((x) => owned(x, p.device_id, p.user_id) &&
      (!p.type || x.type === p.type) &&
      (!p.category || x.category === p.category || !x.category)).sort(newestFirst);
    return json({ list: page(list, p).map(publicRecord) });
  });

  function addRecord(fields, deviceId, userId, category, type) {
    const rec = Object.assign(normalizeRecord(fields), {
      id: store.nextId('r'), device_id: deviceId || '', user_id: userId || (fields && fields.user_id) || '',
      category: category || '', type: type || '', created: Date.now(), seq: Number(store.data.counters.r),
    });
    records().push(rec);
    return rec;
  }

  route('POST', '/pay/v1/records', (r) => {
    const p = r.params;
    if (!p.device_id && !p.user_id) fail(400, 'device_id or user_id is required');
    const fields = parseJson(p.record, {}, 'record');
    delete fields.id;
    const rec = addRecord(fields, p.device_id, p.user_id, '', p.type);
    store.save();
    return json({ id: rec.id });
  });

  route('POST', '/pay/v1/records/delete', (r) => {
    const p = r.params;
    const list = records();
    const i = list.findIndex((x) => x.id === p.id && owned(x, p.device_id, p.user_id));
    if (i < 0) return json({ deleted: 0 });
    list.splice(i, 1);
    store.save();
    return json({ deleted: 1 });
  });

  route('POST', '/pay/v1/records/bind', (r) => {
    const p = r.params;
    let bound = 0;
    if (p.device_id && p.user_id) {
      for (const x of records().concat(orders())) {
        if (x.device_id === p.device_id && x.user_id !== p.user_id) {
          x.user_id = p.user_id;
          bound++;
        }
      }
      store.save();
    }
    return json({ bound });
  });

  // ---------------- coupons ----------------

  const expired = (c) => !!c.expired_at && new Date(String(c.expired_at).replace(' ', 'T')) < new Date();

  function usableCoupons(userId, appId) {
    return store.list('coupons').filter((c) => !c.used && !expired(c) &&
      (!c.user_id || c.user_id === userId) && (!c.app_id || !appId || c.app_id === appId));
  }

  function publicCoupon(c) {
    const { used, user_id, app_id, ...rest } = c;
    return rest;
  }

  /** The price after the coupon: the smaller of its two reductions, never below 0.01. */
  function discounted(price, c) {
    let to = price;
    const maxSave = Number(c.max_save || 0);
    if (c.type === 'discount') to = Math.max(price * Number(c.discount || 0) / 100, price - maxSave);
    else to = Math.max(price - Number(c.save || 0), price - maxSave);
    return money(Math.max(0.01, Math.min(price, to)));
  }

  route('GET', '/pay/v1/coupons', (r) => {
    const p = r.params;
    return json({ list: usableCoupons(p.user_id, p.app_id).map(publicCoupon) });
  });

  // ---------------- pay page ----------------

  route('GET', '/pay/v1/feed', () => json({ url: (store.map('feed').url) || '' }));

  /** The pay points of a products JSON, each with its parameters; an unknown id is a 400. */
  function productsOf(text) {
    const list = parseJson(text, null, 'products');
    if (!Array.isArray(list) || !list.length) fail(400, 'products is required');
    return list.map((x) => {
      const pt = points().find((q) => q.id === String(x && x.id));
      if (!pt) fail(400, `unknown pay point ${x && x.id}`);
      return { point: pt, parameters: (x && x.parameters) || {} };
    });
  }

  route('GET', '/pay/v1/points', (r) => {
    const items = productsOf(r.params.products);
    const first = items[0].point;
    return json({
      id: first.id, name: first.name,
      amount: money(items.reduce((s, x) => s + Number(x.point.amount), 0)),
      origin_amount: money(items.reduce((s, x) => s + Number(x.point.origin_amount), 0)),
      currency: first.currency, price_adjustment: false, price_adjustment_e: null,
    });
  });

  route('GET', '/pay/v1/channels', () => json({ list: store.list('payChannels') }));

  // ---------------- orders ----------------

  function publicOrder(o) {
    const rec = o.record || {};
    const attr = {};
    for (const k of ['name', 'gender', 'birthday', 'calendar_type', 'default_hour', 'timezone']) {
      if (rec[k] !== undefined && rec[k] !== null) attr[k] = String(rec[k]);
    }
    return {
      order_id: o.order_id, subject: o.subject, amount: o.amount, original_amount: o.original_amount,
      currency: o.currency, is_pay: !!o.is_pay, paid_at: o.paid_at || null, record_id: o.record_id || null,
      pay_module: { name: o.module || '', title: o.subject },
      products: {
        list: o.products.map((x) => ({
          id: x.id, name: x.name, amount: x.amount, origin_amount: x.origin_amount, currency: x.currency,
          pivot: { params: JSON.stringify(x.params || {}) },
        })),
      },
      record_attributes: attr,
    };
  }

  function orderOf(r) {
    const o = orders().find((x) => x.order_id === r.match[1]);
    if (!o) fail(404, 'not found');
    return o;
  }

  route('POST', '/pay/v1/orders', (r) => {
    const p = r.params;
    if (!p.device_id && !p.user_id) fail(400, 'device_id or user_id is required');
    const items = productsOf(p.products);
    const original = money(items.reduce((s, x) => s + Number(x.point.origin_amount), 0));
    const base = money(items.reduce((s, x) => s + Number(x.point.amount), 0));
    let amount = base;
    let couponCode = '';
    if (p.coupon_id) {
      const c = usableCoupons(p.user_id, p.app_id).find((x) => x.scope && String(x.scope.coupon_id) === p.coupon_id);
      if (!c || amount < Number(c.scope.amount || 0)) fail(400, '优惠券不可用');
      amount = discounted(amount, c);
      couponCode = c.code;
    }
    const o = {
      order_id: store.nextId('o'), app_id: p.app_id || '', user_id: p.user_id || '', device_id: p.device_id || '',
      module: p.module || '', record_type: p.record_type || '',
      record: normalizeRecord(parseJson(p.record, {}, 'record')),
      subject: p.subject || items[0].point.name, amount, original_amount: original, base_amount: base,
      currency: items[0].point.currency, is_pay: false, paid_at: null, record_id: null, coupon: couponCode,
      products: items.map((x) => ({
        id: x.point.id, name: x.point.name, amount: money(x.point.amount), origin_amount: money(x.point.origin_amount),
        currency: x.point.currency, params: x.parameters,
      })),
      created: Date.now(), seq: 0,
    };
    o.seq = Number(store.data.counters.o);
    if (o.record.id) o.record_id = o.record.id;
    orders().push(o);
    store.save();
    return json(publicOrder(o));
  });

  route('GET', '/pay/v1/orders/([^/]+)', (r) => {
    const o = orderOf(r);
    if (r.params.user_id && o.user_id && o.user_id !== r.params.user_id) fail(404, 'not found');
    return json(publicOrder(o));
  });

  // app_id: the app's id, or a module name (the order list of the 我的 page filters by module this way).
  route('GET', '/pay/v1/orders', (r) => {
    const p = r.params;
    const statuses = (p.status || '').split(',').filter(Boolean);
    const pointIds = (p.point_ids || '').split(',').filter(Boolean);
    const list = orders().filter((o) =>
      (p.user_id ? o.user_id === p.user_id : !!p.device_id && o.device_id === p.device_id) &&
      (!p.app_id || !o.app_id || o.app_id === p.app_id || o.module === p.app_id) &&
      (!statuses.length || statuses.includes(o.is_pay ? 'paid' : 'unpaid')) &&
      (!pointIds.length || o.products.some((x) => pointIds.includes(x.id)))).sort(newestFirst);
    return json({ list: page(list, p).map(publicOrder) });
  });

  route('POST', '/pay/v1/orders/([^/]+)/coupon', (r) => {
    const o = orderOf(r);
    const c = usableCoupons(o.user_id, o.app_id).find((x) => x.code === r.params.coupon_code);
    if (o.is_pay) return json({ code: 400, msg: '订单已支付' });
    if (!c) return json({ code: 400, msg: '优惠券不可用' });
    if (o.base_amount < Number((c.scope && c.scope.amount) || 0)) return json({ code: 400, msg: '订单金额未满足优惠券使用条件' });
    o.amount = discounted(o.base_amount, c);
    o.coupon = c.code;
    store.save();
    return json({ code: 200, amount: o.amount });
  });

  route('POST', '/pay/v1/orders/([^/]+)/charge', (r) => {
    const o = orderOf(r);
    const ch = store.list('payChannels').find((x) => x.id === r.params.channel_id);
    if (!ch) fail(400, 'unknown pay channel');
    if (o.is_pay) fail(400, '订单已支付');
    return json({
      channel: ch.mark, order_id: o.order_id, subject: o.subject, amount: o.amount, currency: o.currency,
      app_id: r.params.app_id || o.app_id,
    });
  });

  /** The Google Play product of an order: a rule naming exactly its pay points, else its one point's. */
  function iapProductOf(o) {
    const ids = o.products.map((x) => x.id).sort().join(',');
    const rule = store.list('iapProducts').find((x) => (x.points || []).slice().sort().join(',') === ids);
    if (rule) return rule.sku;
    if (o.products.length === 1) {
      const pt = points().find((q) => q.id === o.products[0].id);
      if (pt && pt.sku) return pt.sku;
    }
    return fail(400, 'no Google Play product for this order');
  }

  route('POST', '/pay/v1/orders/([^/]+)/charge/([^/]+)', (r) => {
    if (r.match[2] !== 'google') return NOT_FOUND();
    const o = orderOf(r);
    const ch = store.list('payChannels').find((x) => x.id === r.params.channel_id && x.mark === 'google_iap');
    if (!ch) fail(400, 'unknown pay channel');
    if (o.is_pay) fail(400, '订单已支付');
    o.iap_product = iapProductOf(o);
    o.payment_id = store.nextId('p');
    store.save();
    return json({ iap_product: o.iap_product, payment_id: o.payment_id });
  });

  /** Keeps the paid order's record (see O1) and adds one service per product to it. */
  function keepRecord(o) {
    const rec0 = o.record || {};
    let rec = rec0.id && records().find((x) => x.id === rec0.id);
    if (!rec && rec0.name) { // a match keeps its two people in attributes: it is always its own record
      rec = records().find((x) => owned(x, o.device_id, o.user_id) && x.type === o.record_type &&
        same(x.name, rec0.name) && same(x.gender, rec0.gender) && same(x.birthday, rec0.birthday));
    }
    if (!rec) {
      const fields = Object.assign({}, rec0);
      delete fields.id;
      rec = addRecord(fields, o.device_id, o.user_id, o.module, o.record_type);
    } else {
      const list = rec.attributes && rec.attributes.list ? rec.attributes.list : [];
      for (const a of (rec0.attributes && rec0.attributes.list) || []) {
        if (!list.some((x) => x.key === a.key)) list.push(a);
      }
      rec.attributes = { list };
    }
    rec.category = o.module;
    rec.type = o.record_type;
    if (!rec.user_id && o.user_id) rec.user_id = o.user_id;
    if (!rec.device_id && o.device_id) rec.device_id = o.device_id;
    rec.services = rec.services && Array.isArray(rec.services.list) ? rec.services : { list: [] };
    for (const x of o.products) {
      const pt = points().find((q) => q.id === x.id);
      const service = { name: (pt && pt.service) || x.id, params: x.params || {} };
      const key = JSON.stringify(service);
      if (!rec.services.list.some((s) => JSON.stringify(s) === key)) rec.services.list.push(service);
    }
    o.record_id = rec.id;
  }

  function verify(r) {
    const p = r.params;
    const o = orders().find((x) => x.order_id === p.order_id);
    const tokens = store.list('purchaseTokens');
    const used = tokens.find((x) => x.token === p.purchase_token);
    if (o && o.is_pay && used && used.order_id === o.order_id) return json({ result: 'success' });
    const valid = o && !o.is_pay && TOKEN_FORM.test(p.purchase_token || '') && !used &&
      PURCHASE_ORDER_FORM.test(p.purchase_order_id || '') && !!o.payment_id && o.payment_id === p.payment_id &&
      !!o.iap_product && o.iap_product === p.product_id;
    if (!valid) return json({ result: 'fail' });
    o.is_pay = true;
    o.paid_at = dateTime(new Date());
    o.purchase_order_id = p.purchase_order_id;
    tokens.push({ token: p.purchase_token, order_id: o.order_id, environment: p.environment || '' });
    if (o.coupon) {
      const c = store.list('coupons').find((x) => x.code === o.coupon);
      if (c) c.used = true;
    }
    keepRecord(o);
    store.save();
    return json({ result: 'success' });
  }

  route('POST', '/pay/v1/google/verify', verify);
  route('POST', '/pay/v1/google/verify-sub', verify);

  // ---------------- the older pay page (PayConfig, /mmcpay) ----------------

  function goodsInfo(r, online) {
    const p = r.params;
    const pt = points().find((q) => q.id === p.product_id || q.id === p.server_id);
    if (!pt) fail(404, 'not found');
    return json({
      serverid: online && p.online_server_id ? p.online_server_id : pt.id, productName: pt.name,
      productContent: pt.name, productNum: '1', priceOriginal: String(pt.origin_amount), priceDiscount: String(pt.amount),
    });
  }

  route('POST', '/mmcpay/goods/info', (r) => goodsInfo(r, false));
  route('POST', '/mmcpay/goods/online_info', (r) => goodsInfo(r, true));

  function checkOrder(r) {
    const paid = store.list('mmcpayPaidOrders').includes(r.params.ordersn);
    return json(paid ? { status: 1, msg: 'ok' } : { status: 0, msg: '订单未支付' });
  }

  route('POST', '/mmcpay/order/check', checkOrder);
  route('POST', '/mmcpay/order/check_v3', checkOrder);

  route('POST', '/mmcpay/prize/consume', (r) => {
    const c = store.list('coupons').find((x) => x.code === r.params.prizeid && !x.used);
    if (!c) return json({ status: 0, msg: '优惠券不存在' });
    c.used = true;
    store.save();
    return json({ status: 1, msg: 'ok' });
  });
}

module.exports = { register };
