// Stand-in for the app's back-end servers: the Ziwei chart in the shape the app reads
// (ZiWeiDataBean). The placement (palaces, stars, brightness, 四化, 大限, 小限, the twelve-god series,
// 五行局, 命主, 身主 and the flow layers) is iztro's; this file only maps it, adds the pillars and
// dates (lunar-javascript), and writes plain readings from the computed chart.
'use strict';
const { astro } = require('iztro');
const { Solar, LunarMonth } = require('lunar-javascript');

const BRANCHES = '子丑寅卯辰巳午未申酉戌亥';
const STEMS = '甲乙丙丁戊己庚辛壬癸';
const NAMES = ['命宫', '兄弟', '夫妻', '子女', '财帛', '疾厄', '迁移', '交友', '事业', '田宅', '福德', '父母'];
const GONG_WEI = NAMES.map((n) => (n.endsWith('宫') ? n : n + '宫'));
const SHORT = ['命', '兄', '夫', '子', '财', '疾', '迁', '友', '官', '田', '福', '父'];
const TOPICS = ['自身', '兄弟', '婚姻', '子女', '财运', '健康', '迁移', '人际', '事业', '田宅', '精神', '父母'];
const MEANING = ['一生的性格、才华与整体格局', '兄弟姐妹及合作伙伴的缘分', '婚姻感情与伴侣的状况', '子女缘分及与晚辈的相处',
  '求财的方式与钱财的运用', '身体健康与先天体质', '外出、变动与在外的际遇', '朋友、同事与人际往来', '事业发展与工作表现',
  '家宅、不动产与家庭环境', '精神生活、福分与兴趣', '父母长辈及与上级的关系'];
const IZTRO_NAME = { 仆役: '交友', 官禄: '事业' };
const MUTAGEN = '禄权科忌';
const BRIGHT = { 庙: '入庙', 旺: '旺', 得: '得地', 利: '利', 平: '平', 不: '不得地', 陷: '落陷' };
const BRIGHT_SCORE = { 庙: 8, 旺: 6, 得: 4, 利: 2, 平: 0, 不: -3, 陷: -6 };
const MUTAGEN_SCORE = { 禄: 8, 权: 5, 科: 4, 忌: -10 };
const MUTAGEN_TEXT = { 禄: '化禄，带来财禄与机缘', 权: '化权，增强掌控力与执行力', 科: '化科，带来名声与贵人', 忌: '化忌，带来阻碍与执着，需多加留意' };
const LUCKY = ['左辅', '右弼', '文昌', '文曲', '天魁', '天钺', '禄存', '天马'];
const UNLUCKY = ['擎羊', '陀罗', '火星', '铃星', '地空', '地劫'];
const MAIN = {
  紫微: ['尊贵稳重、有领导气度', '善于统筹全局，处事有主见', '自尊心较强，宜多听取他人意见'],
  天机: ['机敏多谋、善于思考', '反应快，适合策划与技术工作', '思虑过多，容易举棋不定'],
  太阳: ['光明热情、乐于付出', '有表现力与公益心', '劳心劳力，宜注意付出与回报的平衡'],
  武曲: ['刚毅果断、重视实际', '理财能力强，执行力高', '个性较硬，人际上宜多些柔软'],
  天同: ['温和随缘、懂得享受', '人缘佳，能化解纷争', '安于现状，需要多一点进取心'],
  廉贞: ['个性鲜明、是非分明', '有原则，能在竞争中突围', '情绪起伏较大，宜修身养性'],
  天府: ['稳重宽厚、善于守成', '善于积累与管理资源', '偏于保守，宜把握时机'],
  太阴: ['细腻温柔、重视家庭', '心思缜密，善于理财置产', '多愁善感，宜多与人沟通'],
  贪狼: ['多才多艺、交际广阔', '善于把握机会，适应力强', '欲望较多，宜专注目标'],
  巨门: ['口才出众、善于分析', '适合以言语与专业立身', '容易招惹口舌是非'],
  天相: ['正直稳健、乐于协调', '善于辅佐与服务他人', '易受环境影响，宜坚定立场'],
  天梁: ['成熟稳重、有长者风范', '有贵人缘，能逢凶化吉', '容易为他人之事操心'],
  七杀: ['勇猛果敢、开创力强', '能白手起家，敢于突破', '行事较冲，宜三思而后行'],
  破军: ['求新求变、敢作敢为', '善于开拓新局面', '变动较多，宜稳中求进'],
};
const MINOR = {
  左辅: '主助力，得人扶持', 右弼: '主助力，做事多有帮手', 文昌: '主才学，利于考试与文书', 文曲: '主才艺，口才与灵感俱佳',
  天魁: '主阳贵人，易得长辈提携', 天钺: '主阴贵人，易得异性或同辈相助', 禄存: '主财禄，守成有余', 天马: '主奔波变动，动中求财',
  擎羊: '主刑克冲动，宜防争执', 陀罗: '主拖延纠缠，宜防事情反复', 火星: '主急躁爆发，宜控制脾气', 铃星: '主暗中焦虑，宜放宽心情',
  地空: '主想法超脱，宜防钱财落空', 地劫: '主波折耗损，宜防投资失利',
};
const ELEMENT_TEXT = {
  水: '水主智，思路灵活，善于变通', 木: '木主仁，心性温和，积极向上', 金: '金主义，做事果断，重视原则',
  土: '土主信，为人厚道，稳重踏实', 火: '火主礼，热情开朗，行动力强',
};

const pad2 = (n) => String(n).padStart(2, '0');
const appName = (n) => IZTRO_NAME[n] || n;
const nameIndex = (n) => NAMES.indexOf(appName(n));
const branchOf = (i) => BRANCHES[(i + 2) % 12]; // iztro palace index 0 is 寅
const indexOfBranch = (b) => (b + 10) % 12;
const clamp = (n, lo, hi) => Math.max(lo, Math.min(hi, Math.round(n)));

/** yyyyMMdd[HH[mm[ss]]] → {y, m, d, h}; null when not a real date. */
function parseBirthday(text) {
  const m = /^(\d{4})(\d{2})(\d{2})(\d{2})?\d{0,4}$/.exec(String(text || '').trim());
  if (!m) return null;
  const y = +m[1];
  const mo = +m[2];
  const d = +m[3];
  const h = m[4] === undefined ? 0 : +m[4];
  const dt = new Date(y, mo - 1, d);
  if (dt.getFullYear() !== y || dt.getMonth() !== mo - 1 || dt.getDate() !== d || h > 23 || y < 1900 || y > 2100) return null;
  return { y, m: mo, d, h };
}

/** yyyyMMdd → a Date at noon, or null. */
function parseDay(text) {
  const b = parseBirthday(String(text || '').slice(0, 8));
  return b ? new Date(b.y, b.m - 1, b.d, 12) : null;
}

const timeIndex = (h) => (h === 23 ? 12 : Math.floor((h + 1) / 2));
const ymd = (dt) => `${dt.getFullYear()}-${dt.getMonth() + 1}-${dt.getDate()}`;

/** The person's natal chart and birth data. */
function natal(birth, gender, name) {
  const a = astro.bySolar(`${birth.y}-${birth.m}-${birth.d}`, timeIndex(birth.h), gender === 'female' ? '女' : '男', true, 'zh-CN');
  const lunar = Solar.fromYmdHms(birth.y, birth.m, birth.d, birth.h, 0, 0).getLunar();
  return { a, lunar, birth, gender, name: name || '' };
}

/** The flow layers at a date: {decadal, yearly, monthly, daily} as asked (others null). */
function flows(person, date, depth) {
  if (!depth) return {};
  const h = person.a.horoscope(date, 0);
  // Before the first 大限 begins (childhood) there is no 大限 layer.
  const age = h.age.nominalAge;
  const dp = person.a.palaces[h.decadal.index];
  const inDecadal = !!dp && age >= dp.decadal.range[0] && age <= dp.decadal.range[1];
  return {
    decadal: inDecadal ? h.decadal : null,
    yearly: depth >= 1 ? h.yearly : null,
    monthly: depth >= 2 ? h.monthly : null,
    daily: depth >= 3 ? h.daily : null,
    age: h.age,
    date,
  };
}

const mutOf = (layer, star) => {
  if (!layer || !layer.mutagen) return '';
  const i = layer.mutagen.indexOf(star);
  return i >= 0 ? MUTAGEN[i] : '';
};

const starNames = (list) => list.map((s) => s.name);
const mains = (p) => starNames(p.majorStars);

function top(s, type, f) {
  return {
    topXingDiText_xingtype: type,
    topXingDiText_starname: s.name,
    topXingDiText_wangdu: s.brightness || '',
    topXingDiText_huaxing: s.mutagen || '',
    topXingDiText_dahuaxing: mutOf(f.decadal, s.name),
    topXingDiText_liuhuaxing: mutOf(f.yearly, s.name),
    topXingDiText_liuyuehuaxing: mutOf(f.monthly, s.name),
    topXingDiText_liurihuaxing: mutOf(f.daily, s.name),
  };
}

const lunarYearNow = () => Solar.fromDate(new Date()).getLunar().getYear();

/** One palace (iztro index i) in the app's Palace shape. */
function palace(person, i, f, baseYear) {
  const p = person.a.palaces[i];
  const b = (i + 2) % 12;
  const flowName = (layer, prefix) => (layer ? prefix + SHORT[nameIndex(layer.palaceNames[i])] : '');
  const flowStars = (layer) => (layer && layer.stars ? starNames(layer.stars[i] || []) : []);
  let year = baseYear;
  while ((year - 4 + 1200) % 12 !== b) year++;
  const birthLunarYear = person.lunar.getYear();
  const decStar = f.yearly && f.yearly.yearlyDecStar;
  return {
    xiaoxian: p.ages.slice(0, 7).join(' '),
    topText: p.majorStars.map((s) => top(s, 0, f)).concat(p.minorStars.map((s) => top(s, 1, f))),
    bottomText: {
      bottomText_minggong: starNames(p.adjectiveStars),
      bottomText_daYunStar: flowStars(f.decadal),
      bottomText_liuniangongstar: flowStars(f.yearly),
      bottomText_liuYueStar: flowStars(f.monthly),
      bottomText_shenggong: (p.isBodyPalace ? '身' : '') + appName(p.name),
      bottomText_dayungong: flowName(f.decadal, '大'),
      bottomText_liuniangong: flowName(f.yearly, '年'),
      bottomText_liuyuegong: flowName(f.monthly, '月'),
      bottomText_liurigong: flowName(f.daily, '日'),
      bottomText_liunian_year: String(year),
      bottomText_lm: `${year - birthLunarYear + 1}岁`,
      bottomText_daXian: `${p.decadal.range[0]}-${p.decadal.range[1]}`,
      bottomText_tgdz: p.heavenlyStem + p.earthlyBranch,
      bottomText_changsheng: p.changsheng12 || '',
      bottomText_taisui: (decStar ? decStar.suiqian12[i] : p.suiqian12) || '',
      bottomText_liu: (decStar ? decStar.jiangqian12[i] : p.jiangqian12) || '',
      bottomText_boshi: p.boshi12 || '',
    },
  };
}

/** The centre panel. */
function center(person, f) {
  const { a, lunar, birth } = person;
  const yStem = lunar.getYearGan();
  const m = Math.abs(lunar.getMonth());
  const mStem = STEMS[((STEMS.indexOf(yStem) % 5) * 2 + 2 + m - 1) % 10];
  const mBranch = BRANCHES[(m + 1) % 12];
  const hourBranch = Math.floor((birth.h + 1) / 2) % 12;
  const bulun = [lunar.getYearInGanZhi(), mStem + mBranch, lunar.getDayInGanZhi(), lunar.getTimeInGanZhi()];
  const jieqi = [lunar.getYearInGanZhiExact(), lunar.getMonthInGanZhiExact(), lunar.getDayInGanZhiExact(), lunar.getTimeInGanZhi()];
  const inner = f.daily || f.monthly || f.yearly;
  const mingIndex = inner ? inner.index : a.palaces.findIndex((p) => p.name === '命宫');
  const decadals = a.palaces.slice().sort((x, y) => x.decadal.range[0] - y.decadal.range[0]);
  return {
    name_value: person.name,
    age_value: lunarYearNow() - lunar.getYear() + 1,
    yingyan: ('甲丙戊庚壬'.includes(yStem) ? '阳' : '阴') + (person.gender === 'female' ? '女' : '男'),
    calendar: `公历：${birth.y}年${birth.m}月${birth.d}日 ${birth.h}时`,
    lunarStr: `农历：${lunar.getYearInGanZhi()}年${lunar.getMonthInChinese()}月${lunar.getDayInChinese()} ${lunar.getTimeZhi()}时`,
    bulunjieqi_value_1: bulun.map((x) => x[0]).join(''),
    bulunjieqi_value_2: bulun.map((x) => x[1]).join(''),
    jieqisizhu_value_1: jieqi.map((x) => x[0]).join(''),
    jieqisizhu_value_2: jieqi.map((x) => x[1]).join(''),
    mingju_value: a.fiveElementsClass,
    mingzhu_value: a.soul,
    shengzhu_value: a.body,
    ziniandoujun_value: BRANCHES[((hourBranch - (m - 1)) % 12 + 12) % 12],
    minggong: `命宫在${branchOf(mingIndex)}`,
    cylicalYears: decadals.map((p) => p.decadal.heavenlyStem + p.decadal.earthlyBranch),
  };
}

/** A whole chart: centre panel and the 12 palaces indexed by branch (0 子 … 11 亥). */
function pan(person, f, baseYear) {
  const twelveGong = [];
  for (let b = 0; b < 12; b++) twelveGong.push(palace(person, indexOfBranch(b), f, baseYear));
  return { centerText: center(person, f), twelveGong };
}

// ---------------- readings ----------------

const palaceByName = (a, name) => a.palaces.findIndex((p) => appName(p.name) === name);
const flowPalace = (layer, name) => layer.palaceNames.findIndex((n) => appName(n) === name);

function starWithBright(s) {
  return s.brightness ? `${s.name}（${s.brightness}）` : s.name;
}

/** A score 35..98 of a palace: brightness and 四化 of its stars (and half of its opposite palace). */
function score(person, i, f) {
  const one = (p, weight) => {
    let n = 0;
    for (const s of p.majorStars.concat(p.minorStars)) {
      n += BRIGHT_SCORE[s.brightness] || 0;
      for (const m of [s.mutagen, mutOf(f.decadal, s.name), mutOf(f.yearly, s.name), mutOf(f.monthly, s.name), mutOf(f.daily, s.name)]) {
        n += MUTAGEN_SCORE[m] || 0;
      }
      if (LUCKY.includes(s.name)) n += 3;
      if (UNLUCKY.includes(s.name)) n -= 3;
    }
    return n * weight;
  };
  const p = person.a.palaces[i];
  const opp = person.a.palaces[(i + 6) % 12];
  return clamp(66 + one(p, 1) + one(opp, 0.5), 35, 98);
}

function scoreWord(n) {
  return n >= 85 ? '上佳' : n >= 75 ? '良好' : n >= 62 ? '平稳' : n >= 50 ? '略有起伏' : '需多加留意';
}

/** "紫微（庙）、天府（旺）坐守" or "无主星，借对宫…" for the palace. */
function mainText(person, i) {
  const p = person.a.palaces[i];
  if (p.majorStars.length) return p.majorStars.map(starWithBright).join('、') + '坐守';
  const opp = person.a.palaces[(i + 6) % 12];
  return opp.majorStars.length ? `无主星，借对宫${opp.majorStars.map((s) => s.name).join('、')}之力` : '无主星，宜看三方四正';
}

function mutagenLines(person, i, f, label) {
  const out = [];
  const p = person.a.palaces[i];
  for (const s of p.majorStars.concat(p.minorStars)) {
    const layers = [['', s.mutagen], ['大限', mutOf(f.decadal, s.name)], ['流年', mutOf(f.yearly, s.name)],
      ['流月', mutOf(f.monthly, s.name)], ['流日', mutOf(f.daily, s.name)]];
    for (const [layer, m] of layers) {
      if (m) out.push(`${layer ? layer + '四化中' : '本命'}${s.name}${MUTAGEN_TEXT[m]}，作用于${label}。`);
    }
  }
  return out;
}

function detail(person) {
  const { a } = person;
  const out = [];
  for (let k = 0; k < 12; k++) {
    const i = palaceByName(a, NAMES[k]);
    const p = a.palaces[i];
    const gong = GONG_WEI[k];
    const b = branchOf(i);
    const main = mains(p);
    const fenxi = [];
    for (const s of p.majorStars) {
      const [kw, good, warn] = MAIN[s.name] || ['', '', ''];
      const content = [`${s.name}${s.brightness ? BRIGHT[s.brightness] || s.brightness : ''}坐守${gong}，其性${kw}。`,
        `在${TOPICS[k]}方面，${good}；${warn}。`];
      if (s.mutagen) content.push(`本命${s.name}${MUTAGEN_TEXT[s.mutagen]}。`);
      fenxi.push({ title: `${s.name}坐${gong}`, content });
    }
    if (!p.majorStars.length) {
      const opp = a.palaces[(i + 6) % 12];
      if (opp.majorStars.length) {
        const names = mains(opp).join('、');
        fenxi.push({
          title: `借${names}入${gong}`,
          content: [`${gong}为空宫，借对宫${appName(opp.name)}的${names}来看。`,
            `${TOPICS[k]}方面的表现较受环境影响，${(MAIN[opp.majorStars[0].name] || [''])[0]}的特质会间接显现。`],
        });
      }
    }
    for (const s of p.minorStars) {
      fenxi.push({ title: s.name, content: [`${s.name}在${gong}，${MINOR[s.name] || '影响本宫'}。`] });
    }
    const adj = starNames(p.adjectiveStars);
    out.push({
      title: TOPICS[k],
      gong_wei: gong,
      gong_position: k,
      ming_pan_fen_xi: [{
        yin_dao: `${gong}看${MEANING[k]}。${person.name || '命主'}的${gong}位于${b}宫（${p.heavenlyStem}${p.earthlyBranch}），` +
          `${mainText(person, i)}。`,
        fen_xi: fenxi,
      }],
      part_midle: {
        gong_wei: `【${gong}在${b}】${gong}主${MEANING[k]}。`,
        yin_dao: `${gong}${mainText(person, i)}${adj.length ? '，另有' + adj.slice(0, 4).join('、') + '同宫' : ''}；` +
          `大限${p.decadal.range[0]}-${p.decadal.range[1]}岁行经此宫，本宫评分${score(person, i, {})}分，${scoreWord(score(person, i, {}))}。`,
        zhu_xing: '主星:' + (main.length ? main.join('、') : '无'),
      },
      part_tops: [{
        topText: p.majorStars.map((s) => ({ topXingDiText_xingtype: 0, topXingDiText_starname: s.name }))
          .concat(p.minorStars.map((s) => ({ topXingDiText_xingtype: 1, topXingDiText_starname: s.name }))),
      }],
    });
  }
  return out;
}

function daShi(person) {
  const { a } = person;
  const i = palaceByName(a, '命宫');
  const p = a.palaces[i];
  const element = a.fiveElementsClass[0];
  const body = a.palaces.find((x) => x.isBodyPalace);
  const natalMut = [];
  for (const x of a.palaces) {
    for (const s of x.majorStars.concat(x.minorStars)) if (s.mutagen) natalMut.push([s, x]);
  }
  const feature = [];
  for (const s of p.majorStars) feature.push(`${s.name}${s.brightness ? BRIGHT[s.brightness] || '' : ''}坐命：${MAIN[s.name][0]}，${MAIN[s.name][1]}。`);
  if (!p.majorStars.length) feature.push(`命宫${mainText(person, i)}，性格随环境而变化，适应力强。`);
  feature.push(`${a.fiveElementsClass}：${ELEMENT_TEXT[element] || ''}。`);
  feature.push(`命主${a.soul}、身主${a.body}，身宫落在${appName(body.name)}，后天的重心在${MEANING[NAMES.indexOf(appName(body.name))]}。`);
  for (const [s, x] of natalMut) feature.push(`${s.name}${MUTAGEN_TEXT[s.mutagen]}，落在${appName(x.name)}。`);
  const ji = natalMut.find(([s]) => s.mutagen === '忌');
  const lu = natalMut.find(([s]) => s.mutagen === '禄');
  const weak = p.majorStars.find((s) => s.brightness === '陷' || s.brightness === '不');
  const proposal = [
    lu ? `化禄在${appName(lu[1].name)}，可在${TOPICS[nameIndex(lu[1].name)]}方面多用心，容易有收获。` : '',
    ji ? `化忌在${appName(ji[1].name)}，${TOPICS[nameIndex(ji[1].name)]}方面宜谨慎行事，凡事留有余地。` : '',
    weak ? `${weak.name}在命宫力量不足，${MAIN[weak.name][2]}。` : p.majorStars.length ? `${MAIN[p.majorStars[0].name][2]}。` : '',
    `五行属${element}，${ELEMENT_TEXT[element] ? '可多发挥' + ELEMENT_TEXT[element].split('，').slice(1).join('、') + '的长处' : ''}。`,
  ].filter(Boolean).join('');
  const minorNames = starNames(p.minorStars).concat(starNames(p.adjectiveStars).slice(0, 3));
  return {
    personInfo: [{
      title: `${person.name || '命主'}的命格总评`,
      main_star: '主星：' + (p.majorStars.length ? p.majorStars.map(starWithBright).join('、') : mainText(person, i)),
      fu_zhu_star: '辅星：' + (minorNames.length ? minorNames.join('、') : '无'),
      zhong_he_fen: `综合评分：${score(person, i, {})}`,
      feature,
      proposal,
    }],
  };
}

const YEAR_TABS = [['流年命宫', '命宫'], ['流年财帛', '财帛'], ['流年事业', '事业'], ['流年夫妻', '夫妻']];

function yearReport(person, f, year) {
  const { a } = person;
  const birthYear = person.lunar.getYear();
  const dec = f.decadal && a.palaces[f.decadal.index];
  const decScore = dec && score(person, f.decadal.index, { decadal: f.decadal });
  const daYun = dec && {
    tgdz: f.decadal.heavenlyStem + f.decadal.earthlyBranch,
    startYear: birthYear + dec.decadal.range[0] - 1,
    endYear: birthYear + dec.decadal.range[1] - 1,
    pingJia: `此大限行经本命${appName(dec.name)}，${mainText(person, f.decadal.index)}，十年运势${scoreWord(decScore)}（${decScore}分）。`,
    daYunGe: f.decadal.mutagen.map((s, k) => `大限${s}化${MUTAGEN[k]}`),
  };
  const yearMut = f.yearly.mutagen.map((s, k) => `${s}化${MUTAGEN[k]}`).join('、');
  return YEAR_TABS.map(([title, name]) => {
    const i = flowPalace(f.yearly, name);
    const p = a.palaces[i];
    const sc = score(person, i, f);
    const main = mains(p);
    const right = [
      { title, text: main.length > 1 ? `${main.join('、')}同宫` : main[0] || mainText(person, i) },
      { title: '本命宫位', text: appName(p.name) },
      { title: '博士十二神', text: p.boshi12 || '' },
      { title: '长生十二神', text: p.changsheng12 || '' },
      { title: '岁前十二神', text: f.yearly.yearlyDecStar.suiqian12[i] || '' },
      { title: '流年四化', text: yearMut },
    ];
    const bottom = [
      { title: '整体运势', text: `${year}年${title}落在本命${appName(p.name)}（${branchOf(i)}宫），${mainText(person, i)}，运势${scoreWord(sc)}，评分${sc}分。` },
    ].concat(mutagenLines(person, i, f, title).map((text) => ({ title: '四化影响', text })));
    bottom.push({
      title: '开运建议',
      text: sc >= 75 ? `今年${TOPICS[NAMES.indexOf(name)]}方面可积极进取，把握机会。`
        : sc >= 55 ? `今年${TOPICS[NAMES.indexOf(name)]}方面宜稳中求进，量力而行。`
          : `今年${TOPICS[NAMES.indexOf(name)]}方面宜保守低调，避免冒进。`,
    });
    const fuxing = p.minorStars.map((s) => ({ title: s.name, content: `${s.name}在${title}，${MINOR[s.name] || ''}。` }));
    return [{ top: title, left: palace(person, i, f, year), right, daYun, bottom, fuxing: fuxing.length ? fuxing : null }];
  });
}

const MONTH_TOPICS = [['命宫', '流月命宫', '整体'], ['夫妻', '流月夫妻', '感情'], ['事业', '流月事业', '工作'], ['财帛', '流月财帛', '财运']];

function monthReport(person, date) {
  const f = flows(person, date, 2);
  const lunar = Solar.fromDate(date).getLunar();
  const lm = LunarMonth.fromYm(lunar.getYear(), lunar.getMonth());
  const first = Solar.fromJulianDay(lm.getFirstJulianDay());
  const last = Solar.fromJulianDay(lm.getFirstJulianDay() + lm.getDayCount() - 1);
  const monthMut = f.monthly.mutagen.map((s, k) => `${s}化${MUTAGEN[k]}`).join('、');
  return {
    topView: {
      lunarMonth2SolarText: `农历${lunar.getMonthInChinese()}月（${first.getMonth()}月${first.getDay()}日-${last.getMonth()}月${last.getDay()}日）`,
      solarText: `${date.getFullYear()}年${date.getMonth() + 1}月`,
    },
    googView: MONTH_TOPICS.map(([name, label, topic]) => {
      const i = flowPalace(f.monthly, name);
      const p = person.a.palaces[i];
      const sc = score(person, i, f);
      const main = mains(p);
      return {
        totalScore: sc,
        mingGongResult: palace(person, i, f, date.getFullYear()),
        yunShiContent: [`本月${label}落在本命${appName(p.name)}（${branchOf(i)}宫），${mainText(person, i)}，${topic}运势${scoreWord(sc)}。`]
          .concat(mutagenLines(person, i, f, label)),
        guanjianContent: [sc >= 75 ? `${topic}方面顺势而为，适合主动出击。` : sc >= 55 ? `${topic}方面按部就班，稳中求进。` : `${topic}方面宜守不宜攻，遇事多思量。`,
          p.minorStars.length ? `宫中有${starNames(p.minorStars).join('、')}：${p.minorStars.map((s) => MINOR[s.name]).join('；')}。` : `本月流月四化：${monthMut}。`],
        right: [{ text: `${label}：`, value: main.length ? main.join('、') : '无主星' }, { text: '流月四化：', value: monthMut }],
      };
    }),
  };
}

/**
 * The answer data for the request: birthday (yyyyMMddHH…), gender, name, filter, year, months,
 * yunshi_time. Returns null when birthday or gender is not usable, {error} when a flow date asked
 * for lies before the birth.
 */
function chartData(p) {
  const birth = parseBirthday(p.birthday);
  if (!birth || (p.gender !== 'male' && p.gender !== 'female')) return null;
  const person = natal(birth, p.gender, p.name);
  const wanted = new Set(String(p.filter || '').split(',').map((x) => x.trim()).filter(Boolean));
  const now = new Date();
  const year = parseInt(p.year, 10) > 0 ? parseInt(p.year, 10) : now.getFullYear();
  const day = parseDay(p.yunshi_time) || now;
  const yearDate = new Date(year, 6, 1, 12);
  const born = new Date(birth.y, birth.m - 1, birth.d + 1);
  const flowAsked = ['liuNianYunCheng', 'liuNianXiangPi'].some((x) => wanted.has(x)) && yearDate < born ||
    ['liuYueMingPan', 'liuRiMingPan', 'liuYueYunCheng'].some((x) => wanted.has(x)) && day < born;
  if (flowAsked) return { error: 'the flow date is before the birth date' };
  const data = {};
  if (wanted.has('mingPanKan')) data.mingPanKan = pan(person, {}, now.getFullYear());
  if (wanted.has('liuNianYunCheng')) data.liuNianYunCheng = pan(person, flows(person, yearDate, 1), year);
  if (wanted.has('liuYueMingPan')) data.liuYueMingPan = pan(person, flows(person, day, 2), day.getFullYear());
  if (wanted.has('liuRiMingPan')) data.liuRiMingPan = pan(person, flows(person, day, 3), day.getFullYear());
  if (wanted.has('mingPanDetail')) data.mingPanDetail = detail(person);
  if (wanted.has('daShiZengYan')) data.daShiZengYan = daShi(person);
  if (wanted.has('liuNianXiangPi')) data.liuNianXiangPi = yearReport(person, flows(person, yearDate, 1), year);
  if (wanted.has('liuYueYunCheng')) {
    const months = Math.min(12, Math.max(1, parseInt(p.months, 10) || 1));
    data.liuYueYunCheng = [];
    for (let k = 0; k < months; k++) {
      data.liuYueYunCheng.push(monthReport(person, new Date(day.getFullYear(), day.getMonth() + k, Math.min(day.getDate(), 28), 12)));
    }
  }
  return data;
}

module.exports = {
  chartData, natal, parseBirthday, palaceByName, mainText, score, scoreWord, mains, appName,
  NAMES, TOPICS, MAIN, MINOR, ELEMENT_TEXT, BRANCHES, STEMS, LUCKY, UNLUCKY, ymd,
};
