// Stand-in for the app's back-end servers: GET api.astro-service.example/algorithm/v1/ziwei/doushu,
// the Ziwei chart computed from the request (see ziwei.js); with encryption=yes the JSON is sent as
// standard Base64 text (the EncryptedJsonCallback protocol).
'use strict';
const { json, raw, fail } = require('./http');
const { chartData } = require('./ziwei');

function register(route) {
  route('GET', '/algorithm/v1/ziwei/doushu', (r) => {
    const data = chartData(r.params);
    if (!data) fail(400, 'birthday or gender is invalid');
    if (data.error) fail(400, data.error);
    if (r.params.encryption === 'yes') {
      return raw(Buffer.from(JSON.stringify({ data }), 'utf8').toString('base64'), 'text/plain; charset=utf-8');
    }
    return json({ data });
  });
}

module.exports = { register };
