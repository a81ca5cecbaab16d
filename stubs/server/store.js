// Stand-in for the app's back-end servers: the store of the stand-in server, one JSON file holding
// every collection (users, codes, records, orders, coupons, share keys, pages, config ...).
// Created from seed.json when absent; written back after every change.
'use strict';
const fs = require('fs');
const path = require('path');

class Store {
  constructor(file, seedFile) {
    this.file = file;
    this.seedFile = seedFile;
    if (fs.existsSync(file)) {
      this.data = JSON.parse(fs.readFileSync(file, 'utf8'));
    } else {
      this.reset();
    }
  }

  /** Back to the seed (the test-only admin API's reset). */
  reset() {
    this.data = JSON.parse(fs.readFileSync(this.seedFile, 'utf8'));
    delete this.data['//'];
    this.save();
  }

  /** The collection of that name; an array unless the store holds something else under it. */
  list(name) {
    if (!Array.isArray(this.data[name])) this.data[name] = [];
    return this.data[name];
  }

  /** The object collection of that name (a map). */
  map(name) {
    const v = this.data[name];
    if (!v || typeof v !== 'object' || Array.isArray(v)) this.data[name] = {};
    return this.data[name];
  }

  /** A new id: prefix + the next number of that counter. */
  nextId(prefix) {
    const counters = this.map('counters');
    counters[prefix] = (counters[prefix] || 0) + 1;
    return prefix + counters[prefix];
  }

  save() {
    fs.mkdirSync(path.dirname(path.resolve(this.file)), { recursive: true });
    const tmp = this.file + '.tmp';
    fs.writeFileSync(tmp, JSON.stringify(this.data, null, 1));
    fs.renameSync(tmp, this.file);
  }
}

module.exports = { Store };
