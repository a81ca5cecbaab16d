// Stand-in for the app's back-end servers: the account API (/account/*) of the login module, as
// HttpConfig's contract gives it. Accounts, tokens and codes live in the store; codes are issued
// into the store ("codes") and never sent anywhere, so a test reads them through /__standin/codes.
'use strict';
const crypto = require('crypto');
const { json, fail } = require('./http');
const png = require('./png');

const CODE_TTL = 10 * 60 * 1000;
const PIC_AFTER = 3; // codes to one account within CODE_TTL before a picture code is asked for

function register(route, store) {
  const users = () => store.list('users');
  const ok = (data) => json({ code: 0, msg: 'ok', data: data === undefined ? {} : data });
  const bad = (msg, code = 1000) => fail(400, msg, code);

  const USER_DEFAULTS = {
    userId: '', userCenterId: '', account: '', phone: '', email: '', nickName: '', avatar: '', area: '',
    birthday: 0, timezone: 8, gender: 2, workStatus: 0, married: 3, passwordState: 0, score: 0, vip: false,
    vipStartDate: '', vipEndDate: '',
  };

  /** The user object of the contract (no password or other stored fields). */
  function publicUser(u) {
    const out = {};
    for (const k of Object.keys(USER_DEFAULTS)) out[k] = u[k] === undefined ? USER_DEFAULTS[k] : u[k];
    out.passwordState = u.password ? 1 : 0;
    return out;
  }

  const isEmail = (account) => String(account || '').includes('@');

  function checkAccount(account, isChina) {
    account = String(account || '').trim();
    if (!account) bad('请输入手机号或邮箱', 1001);
    if (isEmail(account)) {
      if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(account)) bad('邮箱格式不正确', 1001);
      return account.toLowerCase();
    }
    const china = isChina === undefined ? !account.startsWith('00') : String(isChina) === 'true';
    if (china ? !/^1\d{10}$/.test(account) : !/^00\d{6,18}$/.test(account)) bad('手机号码格式不正确', 1001);
    return account;
  }

  const findUser = (account) => {
    const a = String(account || '').trim().toLowerCase();
    return a ? users().find((u) => u.account.toLowerCase() === a || (u.phone && u.phone === a) ||
      (u.email && u.email.toLowerCase() === a)) : undefined;
  };

  function userOf(token, required = true) {
    const t = store.list('tokens').find((x) => x.token === token);
    const u = t && users().find((x) => x.userId === t.userId);
    if (!u && required) fail(401, '登录已失效，请重新登录', 401);
    return u;
  }

  function issueCode(account, purpose) {
    const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
    store.list('codes').push({ account, code, purpose, created: Date.now(), used: false });
    store.save();
    return code;
  }

  /** Uses the newest unused code issued to the account; a wrong or stale one is a 400. */
  function useCode(account, code) {
    const a = String(account || '').trim().toLowerCase();
    const list = store.list('codes').filter((c) => c.account.toLowerCase() === a && !c.used);
    const last = list[list.length - 1];
    if (!last || last.code !== String(code || '').trim() || Date.now() - last.created > CODE_TTL) {
      bad('验证码错误或已过期', 1002);
    }
    last.used = true;
  }

  function newPicCode() {
    const picToken = crypto.randomBytes(12).toString('hex');
    const code = String(crypto.randomInt(0, 10000)).padStart(4, '0');
    store.list('picCodes').push({ picToken, code, created: Date.now(), used: false });
    store.save();
    return { picToken, image: png.digits(code).toString('base64') };
  }

  function login(u) {
    const token = crypto.randomBytes(16).toString('hex');
    store.list('tokens').push({ token, userId: u.userId, created: Date.now() });
    store.save();
    return ok({ token, user: publicUser(u) });
  }

  function createUser(account, password) {
    const id = store.nextId('u');
    const email = isEmail(account);
    const u = {
      userId: id, userCenterId: 'uc' + id.slice(1), account, phone: email ? '' : account, email: email ? account : '',
      nickName: '用户' + account.replace(/@.*$/, '').slice(-4), avatar: '',
      area: email ? '' : account.startsWith('00') ? account.slice(2, 5).replace(/^0+/, '') : '86',
      birthday: 0, timezone: 8, gender: 2, workStatus: 0, married: 3, score: 0, vip: false,
      vipStartDate: '', vipEndDate: '', password: password || '', created: Date.now(),
    };
    users().push(u);
    return u;
  }

  route('POST', '/account/code/send', (r) => {
    const p = r.params;
    const account = checkAccount(p.account, p.isChina);
    if (p.picToken) {
      const pic = store.list('picCodes').find((x) => x.picToken === p.picToken && !x.used);
      if (!pic || pic.code !== String(p.picCode || '').trim()) bad('图形验证码错误', 1003);
      pic.used = true;
    } else {
      const recent = store.list('codes').filter((c) => c.account === account && Date.now() - c.created < CODE_TTL);
      if (recent.length >= PIC_AFTER) return ok(Object.assign({ sent: false }, newPicCode()));
    }
    issueCode(account, 'send');
    return ok({ sent: true });
  });

  route('GET', '/account/pic-code', () => ok(newPicCode()));

  route('GET', '/account/status', (r) => ok({ registered: !!findUser(r.params.account) }));

  route('POST', '/account/login', (r) => {
    const u = findUser(r.params.account);
    if (!u || !u.password || u.password !== r.params.password) bad('账号或密码错误', 1004);
    return login(u);
  });

  route('POST', '/account/login/code', (r) => {
    const u = findUser(r.params.account);
    useCode(r.params.account, r.params.code);
    if (!u) {
      store.save();
      bad('该手机号尚未注册', 1005);
    }
    return login(u);
  });

  route('POST', '/account/login/third', (r) => {
    const p = r.params;
    const b = store.list('thirdBindings').find((x) => x.platform === p.platform && x.openId === p.openId);
    const u = b && users().find((x) => x.userId === b.userId);
    return u ? login(u) : ok({ needBind: true });
  });

  route('POST', '/account/third/bind', (r) => {
    const p = r.params;
    if (!p.platform || !p.openId) bad('第三方账号信息缺失', 1006);
    const account = checkAccount(p.account);
    useCode(account, p.code);
    let u = findUser(account);
    if (!u) {
      u = createUser(account, '');
      if (p.nickName) u.nickName = p.nickName;
      if (p.avatar) u.avatar = p.avatar;
    }
    const bindings = store.list('thirdBindings');
    const old = bindings.findIndex((x) => x.platform === p.platform && x.openId === p.openId);
    if (old >= 0) bindings.splice(old, 1);
    bindings.push({ platform: p.platform, openId: p.openId, userId: u.userId });
    return login(u);
  });

  route('POST', '/account/register', (r) => {
    const p = r.params;
    const account = checkAccount(p.account);
    if ((String(p.isEmail) === 'true') !== isEmail(account)) bad('账号格式不正确', 1001);
    if (findUser(account)) bad('该账号已注册，请直接登录', 1007);
    if (!p.password || p.password.length < 6) bad('请输入6-18位密码', 1008);
    useCode(account, p.code);
    return login(createUser(account, p.password));
  });

  function resetPassword(account, code, password) {
    const u = findUser(account);
    useCode(account, code);
    if (!u) {
      store.save();
      bad('该账号尚未注册', 1005);
    }
    if (!password || password.length < 6) bad('请输入6-18位密码', 1008);
    u.password = password;
    store.save();
    return ok({});
  }

  route('POST', '/account/password/reset', (r) => resetPassword(r.params.account, r.params.code, r.params.password));

  route('POST', '/account/email/code', (r) => {
    const email = checkAccount(r.params.email);
    if (!isEmail(email)) bad('邮箱格式不正确', 1001);
    issueCode(email, 'email');
    return ok({});
  });

  route('POST', '/account/password/reset-email', (r) => resetPassword(r.params.email, r.params.code, r.params.password));

  route('POST', '/account/password/modify', (r) => {
    const u = userOf(r.params.token);
    useCode(u.phone || u.account, r.params.code);
    if (!r.params.password || r.params.password.length < 6) bad('请输入6-18位密码', 1008);
    u.password = r.params.password;
    store.save();
    return ok({});
  });

  route('POST', '/account/email/bind', (r) => {
    const u = userOf(r.params.token);
    const email = checkAccount(r.params.email);
    if (!isEmail(email)) bad('邮箱格式不正确', 1001);
    const other = findUser(email);
    if (other && other.userId !== u.userId) bad('该邮箱已绑定其他账号', 1009);
    useCode(email, r.params.code);
    u.email = email;
    store.save();
    return ok({ user: publicUser(u) });
  });

  route('POST', '/account/phone/modify', (r) => {
    const u = userOf(r.params.token);
    const phone = checkAccount(r.params.phone);
    if (isEmail(phone)) bad('手机号码格式不正确', 1001);
    const other = findUser(phone);
    if (other && other.userId !== u.userId) bad('该手机号已绑定其他账号', 1009);
    useCode(phone, r.params.code);
    if (u.account === u.phone) u.account = phone;
    u.phone = phone;
    store.save();
    return ok({ user: publicUser(u) });
  });

  route('GET', '/account/user', (r) => ok({ user: publicUser(userOf(r.params.token)) }));

  route('POST', '/account/user', (r) => {
    const p = r.params;
    const u = userOf(p.token);
    if (p.nickName !== undefined) u.nickName = p.nickName;
    for (const k of ['birthday', 'timezone', 'gender', 'workStatus', 'married']) {
      if (p[k] !== undefined && p[k] !== '' && !isNaN(Number(p[k]))) u[k] = Number(p[k]);
    }
    store.save();
    return ok({ user: publicUser(u) });
  });

  route('POST', '/account/user/avatar', (r) => {
    const u = userOf(r.params.token);
    const file = r.files.file;
    if (!file || !file.size) bad('请选择头像图片', 1010);
    u.avatarVersion = (u.avatarVersion || 0) + 1;
    u.avatar = `https://img.example/avatar/${u.userId}-${u.avatarVersion}-200x200.png`;
    store.save();
    return ok({ avatar: u.avatar, user: publicUser(u) });
  });

  route('POST', '/account/token/refresh', (r) => {
    userOf(r.params.token);
    return ok({ token: r.params.token });
  });

  route('POST', '/account/logout', (r) => {
    const tokens = store.list('tokens');
    const i = tokens.findIndex((x) => x.token === r.params.token);
    if (i >= 0) {
      tokens.splice(i, 1);
      store.save();
    }
    return ok({});
  });

  route('POST', '/account/ticket', (r) => {
    const p = r.params;
    if (!p.phone && !p.remark) bad('请填写联系方式和问题描述', 1011);
    const u = p.token ? userOf(p.token, false) : undefined;
    store.list('tickets').push({
      phone: p.phone || '', remark: p.remark || '', userId: u ? u.userId : '',
      platform: p.platform || '', openId: p.openId || '', created: Date.now(),
    });
    store.save();
    return ok({});
  });

  route('POST', '/account/device', (r) => {
    const p = r.params;
    const u = p.token ? userOf(p.token, false) : undefined;
    store.list('devices').push({
      model: p.model || '', os: p.os || '', package: p.package || '', userId: u ? u.userId : '', created: Date.now(),
    });
    store.save();
    return ok({});
  });
}

module.exports = { register };
