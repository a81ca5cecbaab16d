// Stand-in for the app's back-end servers: the small request/answer helpers the handlers share.
'use strict';

/** An answer: status, content type and body (a Buffer or text). */
function json(obj, status = 200) {
  return { status, type: 'application/json; charset=utf-8', body: JSON.stringify(obj) };
}

function raw(body, type, status = 200) {
  return { status, type, body };
}

/** A thrown failure that becomes a JSON answer {"code","msg"} with that HTTP status. */
class HttpError extends Error {
  constructor(status, msg, code) {
    super(msg);
    this.status = status;
    this.code = code === undefined ? status : code;
  }
}

function fail(status, msg, code) {
  throw new HttpError(status, msg, code);
}

const NOT_FOUND = () => json({ code: 404, msg: 'not found' }, 404);

/** Reads a JSON text parameter; a missing one gives dflt, an unreadable one a 400. */
function parseJson(text, dflt, what) {
  if (text === undefined || text === null || text === '') return dflt;
  try {
    return JSON.parse(text);
  } catch (e) {
    return fail(400, (what || 'parameter') + ' is not JSON');
  }
}

function pad2(n) {
  return String(n).padStart(2, '0');
}

/** yyyy-MM-dd HH:mm:ss of a Date in the server's local time. */
function dateTime(d) {
  return `${d.getFullYear()}-${pad2(d.getMonth() + 1)}-${pad2(d.getDate())} ` +
    `${pad2(d.getHours())}:${pad2(d.getMinutes())}:${pad2(d.getSeconds())}`;
}

module.exports = { json, raw, HttpError, fail, NOT_FOUND, parseJson, dateTime, pad2 };
