// Stand-in for the app's back-end servers: GET/POST {apiHost}/algorithm/v2/hdx?gua=N (1..100), the
// reading of one Huang Daxian lot (JieQianDataBean), built from the lot number: its Chinese numeral,
// its place in the sixty stem-branch cycle and the five-element relation of that pair.
'use strict';
const { json, fail } = require('./http');

const STEMS = '甲乙丙丁戊己庚辛壬癸';
const BRANCHES = '子丑寅卯辰巳午未申酉戌亥';
const ELEMENTS = ['木', '火', '土', '金', '水'];
const BRANCH_EL = [4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4];
const IMAGE = [['青松', '春木'], ['明灯', '炉火'], ['高山', '良田'], ['宝剑', '明镜'], ['江河', '甘霖']];
// relation of the stem's element to the branch's: grade, image verb, reading
const RELATION = {
  sheng: ['上吉', '滋养', '付出有成，贵人暗中相助，所求之事渐入佳境'],
  bei: ['上上', '得遇', '时来运转，诸事顺遂，宜把握良机'],
  same: ['中吉', '相伴', '平稳守成，循序渐进，不宜操之过急'],
  ke: ['中平', '压住', '事多波折，宜先理清头绪再行动'],
  beike: ['下下', '困于', '时机未到，宜守旧待时，切勿强求'],
};
const DIGITS = '零一二三四五六七八九';

function chinese(n) {
  if (n === 100) return '一百';
  if (n < 10) return DIGITS[n];
  const t = Math.floor(n / 10);
  const u = n % 10;
  return (t === 1 ? '' : DIGITS[t]) + '十' + (u ? DIGITS[u] : '');
}

function relation(a, b) {
  if (a === b) return 'same';
  if ((a + 1) % 5 === b) return 'sheng';
  if ((b + 1) % 5 === a) return 'bei';
  if ((a + 2) % 5 === b) return 'ke';
  return 'beike';
}

function reading(n) {
  const stem = STEMS[(n - 1) % 10];
  const branch = BRANCHES[(n - 1) % 12];
  const se = Math.floor(STEMS.indexOf(stem) / 2);
  const be = BRANCH_EL[BRANCHES.indexOf(branch)];
  const [grade, verb, text] = RELATION[relation(se, be)];
  const good = grade.startsWith('上');
  const bad = grade === '下下';
  const cn = chinese(n);
  const img = IMAGE[se][n % 2];
  const img2 = IMAGE[be][(n + 1) % 2];
  return {
    subTitle: `第${cn}签 ${stem}${branch} ${grade}`,
    qianCi: [
      `${img}${verb}${img2}，${stem}${branch}${ELEMENTS[se]}${ELEMENTS[be]}两相逢。`,
      `第${cn}签属${ELEMENTS[se]}，${good ? '云开见日照前程' : bad ? '风急浪高且停舟' : '细水长流自有功'}。`,
      `解曰：${text}。`,
      `问财：${good ? '可求' : bad ? '宜守' : '小得'}；问事：${good ? '可成' : bad ? '暂缓' : '迟成'}；` +
        `问婚：${n % 3 === 0 ? '宜再观察' : good ? '良缘可期' : '需多沟通'}；问行：${n % 2 ? '宜向' + ['东', '南', '中', '西', '北'][se] : '近行为宜'}。`,
    ],
    audio: `https://img.example/audio/hdx/${n}.mp3`,
  };
}

function register(route) {
  const handler = (r) => {
    const n = Number(r.params.gua);
    if (!Number.isInteger(n) || n < 1 || n > 100) fail(404, 'not found');
    return json(reading(n));
  };
  route('GET', '/algorithm/v2/hdx', handler);
  route('POST', '/algorithm/v2/hdx', handler);
}

module.exports = { register, chinese };
