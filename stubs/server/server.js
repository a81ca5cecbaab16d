// Stand-in for the app's back-end servers: one HTTPS server on this machine that answers every
// *.example API the Android app calls (account, pay/records/orders, online config, server-configured
// pages, chart, fortune, lots, match, share keys, pictures), computing each answer from the request
// and keeping what the app stores in its own JSON store. Test-only admin API under /__standin/.
//
// Run: STANDIN_CERT=cert.pem STANDIN_KEY=key.pem [STANDIN_PORT=443] [STANDIN_HOST=127.0.0.1] [STANDIN_STORE=store.json] node server.js
'use strict';
const https = require('https');
const fs = require('fs');
const path = require('path');
const { Store } = require('./store');
const { json, raw, HttpError, NOT_FOUND } = require('./http');
const png = require('./png');

const IMAGE_HOSTS = new Set(['img.example', 'images.example', 'img-oss.cdn.example']);
const USER_CENTER_HOSTS = new Set(['user-center.app.example', 'sandbox-user-center.app.example']);

const store = new Store(
  process.env.STANDIN_STORE || path.join(__dirname, 'store.json'),
  path.join(__dirname, 'seed.json'));

/** [{method, re, handler}]; the first whose method and path match answers. */
const routes = [];
function route(method, pattern, handler) {
  routes.push({ method, re: pattern instanceof RegExp ? pattern : new RegExp('^' + pattern + '$'), handler });
}
for (const mod of ['./account', './pay', './config', './chart', './fortune', './lots', './match']) {
  require(mod).register(route, store);
}

// ---- test-only admin API ----

function admin(r) {
  const name = r.path.slice('/__standin/'.length);
  if (name === 'health') return json({ ok: true });
  if (!name) return json({ collections: Object.keys(store.data) });
  if (name === 'reset' && r.method === 'POST') {
    store.reset();
    return json({ ok: true });
  }
  if (r.method === 'GET') {
    return name in store.data ? json(store.data[name]) : NOT_FOUND();
  }
  let body;
  try {
    body = JSON.parse(r.body.toString('utf8') || 'null');
  } catch (e) {
    return json({ code: 400, msg: 'body is not JSON' }, 400);
  }
  if (r.method === 'PUT') {
    store.data[name] = body;
  } else if (r.method === 'POST') {
    const cur = store.data[name];
    if (Array.isArray(cur) || cur === undefined && (Array.isArray(body) || typeof body !== 'object')) {
      store.data[name] = (cur || []).concat(Array.isArray(body) ? body : [body]);
    } else if (cur && typeof cur === 'object' && body && typeof body === 'object') {
      Object.assign(cur, body);
    } else {
      store.data[name] = body;
    }
  } else {
    return NOT_FOUND();
  }
  store.save();
  return json(store.data[name]);
}

// ---- pictures and the user-centre page ----

function picture(r) {
  if (/\.mp3$/i.test(r.path)) return raw(png.silentMp3(), 'audio/mpeg');
  return raw(png.placeholder(r.host + r.path), 'image/png');
}

function userCenter() {
  const html = '<!DOCTYPE html><html><head><meta charset="utf-8">' +
    '<meta name="viewport" content="width=device-width,initial-scale=1"><title>用户中心</title></head>' +
    '<body><h3>用户中心</h3><p id="s"></p><script>' +
    'var t=/token=([^&]*)/.exec(location.hash);' +
    'document.getElementById("s").textContent=t&&t[1]?"已登录":"未登录";' +
    '</script></body></html>';
  return raw(html, 'text/html; charset=utf-8');
}

// ---- request reading ----

function parseMultipart(body, boundary) {
  const fields = {};
  const files = {};
  const sep = Buffer.from('--' + boundary);
  let pos = body.indexOf(sep);
  while (pos >= 0) {
    const start = pos + sep.length + 2;
    const next = body.indexOf(sep, start);
    if (next < 0) break;
    const part = body.slice(start, next - 2);
    const headEnd = part.indexOf('\r\n\r\n');
    if (headEnd >= 0) {
      const head = part.slice(0, headEnd).toString('utf8');
      const content = part.slice(headEnd + 4);
      const name = /name="([^"]*)"/.exec(head);
      const filename = /filename="([^"]*)"/.exec(head);
      if (name) {
        if (filename) files[name[1]] = { filename: filename[1], size: content.length };
        else fields[name[1]] = content.toString('utf8');
      }
    }
    pos = next;
  }
  return { fields, files };
}

function readRequest(req, body) {
  const host = (req.headers.host || '').replace(/:\d+$/, '').toLowerCase();
  const url = new URL(req.url, 'https://' + (host || 'localhost'));
  const query = {};
  for (const [k, v] of url.searchParams) if (!(k in query)) query[k] = v;
  let form = {};
  let files = {};
  const type = req.headers['content-type'] || '';
  if (type.startsWith('application/x-www-form-urlencoded')) {
    for (const [k, v] of new URLSearchParams(body.toString('utf8'))) if (!(k in form)) form[k] = v;
  } else if (type.startsWith('multipart/form-data')) {
    const b = /boundary=(?:"([^"]+)"|([^;]+))/.exec(type);
    if (b) ({ fields: form, files } = parseMultipart(body, b[1] || b[2]));
  }
  return {
    method: req.method, host, path: url.pathname, query, form, files, body,
    params: Object.assign({}, query, form), headers: req.headers,
  };
}

function answer(r) {
  if (r.path.startsWith('/__standin/')) return admin(r);
  if (IMAGE_HOSTS.has(r.host)) return picture(r);
  if (USER_CENTER_HOSTS.has(r.host)) return userCenter();
  for (const rt of routes) {
    if (rt.method !== '*' && rt.method !== r.method) continue;
    const m = rt.re.exec(r.path);
    if (m) {
      r.match = m;
      return rt.handler(r);
    }
  }
  return NOT_FOUND();
}

const server = https.createServer({
  cert: fs.readFileSync(process.env.STANDIN_CERT),
  key: fs.readFileSync(process.env.STANDIN_KEY),
}, (req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    let out;
    try {
      out = answer(readRequest(req, Buffer.concat(chunks)));
    } catch (e) {
      if (e instanceof HttpError) {
        out = json({ code: e.code, msg: e.message }, e.status);
      } else {
        console.error(e);
        out = json({ code: 500, msg: 'server error' }, 500);
      }
    }
    const body = Buffer.isBuffer(out.body) ? out.body : Buffer.from(String(out.body), 'utf8');
    res.writeHead(out.status, { 'Content-Type': out.type, 'Content-Length': body.length });
    res.end(req.method === 'HEAD' ? undefined : body);
  });
});

const port = Number(process.env.STANDIN_PORT || 443);
server.listen(port, process.env.STANDIN_HOST || '127.0.0.1', () => {
  console.log(`stand-in server listening on https port ${port} (store ${store.file})`);
});
