// Stand-in for the app's back-end servers: pictures made in code. Plain solid-colour PNG
// placeholders for every picture address, and the digit picture of a picture code.
'use strict';
const zlib = require('zlib');

const CRC_TABLE = (() => {
  const t = new Uint32Array(256);
  for (let n = 0; n < 256; n++) {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    t[n] = c >>> 0;
  }
  return t;
})();

function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

function chunk(type, data) {
  const len = Buffer.alloc(4);
  len.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([len, body, crc]);
}

/** An RGB PNG of width x height; pixel(x, y) gives [r, g, b]. */
function encode(width, height, pixel) {
  const raw = Buffer.alloc((width * 3 + 1) * height);
  let o = 0;
  for (let y = 0; y < height; y++) {
    raw[o++] = 0;
    for (let x = 0; x < width; x++) {
      const [r, g, b] = pixel(x, y);
      raw[o++] = r;
      raw[o++] = g;
      raw[o++] = b;
    }
  }
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(width, 0);
  ihdr.writeUInt32BE(height, 4);
  ihdr[8] = 8; // bit depth
  ihdr[9] = 2; // colour type RGB
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(raw)),
    chunk('IEND', Buffer.alloc(0)),
  ]);
}

/**
 * The placeholder for a picture address: one soft colour taken from the address, in the size its
 * name gives ("...-750x948.webp"), scaled down so the longer side is at most 256; 120x120 else.
 */
function placeholder(address) {
  let w = 120;
  let h = 120;
  const m = /(\d{2,4})x(\d{2,4})(?=\.\w+$|$)/.exec(address);
  if (m) {
    w = Number(m[1]);
    h = Number(m[2]);
    const scale = Math.max(1, Math.max(w, h) / 256);
    w = Math.max(1, Math.round(w / scale));
    h = Math.max(1, Math.round(h / scale));
  }
  const hash = crc32(Buffer.from(address, 'utf8'));
  const colour = [160 + (hash & 0x5f), 160 + ((hash >> 8) & 0x5f), 160 + ((hash >> 16) & 0x5f)];
  return encode(w, h, () => colour);
}

// 5x7 digit glyphs, one string of 7 rows of 5 cells per digit.
const DIGITS = [
  '01110100011001110101110011000101110', '00100011000010000100001000010001110',
  '01110100010000100010001000100011111', '11111000100010000010000011000101110',
  '00010001100101010010111110001000010', '11111100001111000001000011000101110',
  '00110010001000011110100011000101110', '11111000010001000100010000100001000',
  '01110100011000101110100011000101110', '01110100011000101111000010001001100',
];

/** The picture of a picture code: its digits, dark on light, each cell 4x4 pixels. */
function digits(text) {
  const cell = 4;
  const pad = 2;
  const w = (text.length * 6 + 1) * cell + pad * 2;
  const h = 9 * cell + pad * 2;
  return encode(w, h, (x, y) => {
    const cx = Math.floor((x - pad) / cell);
    const cy = Math.floor((y - pad) / cell) - 1;
    const i = Math.floor((cx - 1) / 6);
    const gx = (cx - 1) % 6;
    if (cx >= 1 && i < text.length && gx < 5 && cy >= 0 && cy < 7) {
      const glyph = DIGITS[Number(text[i])];
      if (glyph && glyph[cy * 5 + gx] === '1') return [40, 40, 90];
    }
    return [235, 235, 225];
  });
}

/** A short silent MP3 (MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, all-zero audio data). */
function silentMp3(frames = 40) {
  const frame = Buffer.alloc(417);
  frame.set([0xff, 0xfb, 0x90, 0x64]);
  return Buffer.concat(Array(frames).fill(frame));
}

module.exports = { placeholder, digits, silentMp3 };
