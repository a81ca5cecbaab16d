// Stand-in for the app's back-end servers: the server-set parts of the app. Online config
// (/online/v1/config), the block pages (/calravio-ad/ad by page_id), pop-ups and floating entries
// (/calravio-ad/modal by timing), the calravio lists (/calravio-ad/list by location) and the share
// key look-up (activity.app.example /password/analysis). All of them read the store.
'use strict';
const { json } = require('./http');

function register(route, store) {
  route('GET', '/online/v1/config', (r) => {
    const all = store.map('onlineConfig');
    const values = all[r.params.app_id || ''] || {};
    const data = {};
    for (const [k, v] of Object.entries(values)) data[k] = typeof v === 'string' ? v : JSON.stringify(v);
    return json({ data });
  });

  route('GET', '/calravio-ad/ad', (r) => {
    const pages = store.map('adPages');
    const blocks = pages[r.params.page_id || ''];
    return json({ data: Array.isArray(blocks) ? blocks : [] });
  });

  route('GET', '/calravio-ad/modal', (r) => {
    const modals = store.map('modals');
    const list = modals[r.params.timing || ''];
    return json({ data: Array.isArray(list) ? list : [] });
  });

  route('GET', '/calravio-ad/list', (r) => {
    const lists = store.map('calravioLists');
    const entry = lists[r.params.location || ''] || {};
    return json({ list: Array.isArray(entry.list) ? entry.list : [], xuanfu: entry.xuanfu || null });
  });

  route('GET', '/password/analysis', (r) => {
    const key = r.params.code || '';
    const hit = store.list('shareKeys').find((x) => x.key === key && !x.disabled);
    if (!hit) return json({ code: 404, msg: '口令不存在或已失效' });
    return json({
      code: 0,
      msg: 'ok',
      data: {
        password: JSON.stringify({ key: hit.key, image: hit.image || '' }),
        action: JSON.stringify({ action: hit.action || 'module', actioncontent: hit.actioncontent || '' }),
      },
    });
  });
}

module.exports = { register };
