// Stand-in for the app's back-end servers: GET {apiHost}/algorithm/v1/bazi/yunshi, the day fortune
// for today and tomorrow (YunChengDetailBean), built from each day's stem and branch (lunar-javascript)
// against the person's day master (日主) and birth-year branch.
'use strict';
const { Solar } = require('lunar-javascript');
const { json, fail } = require('./http');
const { parseBirthday } = require('./ziwei');

const STEMS = '甲乙丙丁戊己庚辛壬癸';
const BRANCHES = '子丑寅卯辰巳午未申酉戌亥';
const ELEMENTS = ['木', '火', '土', '金', '水'];
const STEM_EL = (s) => Math.floor(STEMS.indexOf(s) / 2);
const GEN = (e) => (e + 1) % 5; // the element e generates
const CTRL = (e) => (e + 2) % 5; // the element e controls
const COLOUR = ['绿色', '红色', '黄色', '白色', '黑色'];
const COLOUR_TEXT = ['象征生长与希望', '象征热情与活力', '象征稳重与包容', '象征果断与清明', '象征智慧与灵动'];
const NUMS = [['3', '8'], ['2', '7'], ['5', '0'], ['4', '9'], ['1', '6']];
const FOOD = [['绿叶蔬菜', '清爽的绿色食材能舒展肝气'], ['番茄红枣', '红色食材可以提振精神'], ['南瓜小米', '黄色五谷养护脾胃'],
  ['白萝卜与梨', '白色食材润肺清心'], ['黑豆海带', '黑色食材补益肾气']];
const LIUHE = ['子丑', '寅亥', '卯戌', '辰酉', '巳申', '午未'];
const SANHE = ['申子辰', '亥卯未', '寅午戌', '巳酉丑'];
const HAI = ['子未', '丑午', '寅巳', '卯辰', '申亥', '酉戌'];
const XING = ['子卯', '寅巳', '巳申', '寅申', '丑戌', '戌未', '丑未', '辰辰', '午午', '酉酉', '亥亥'];
const TAOHUA = { 申: '正西', 子: '正西', 辰: '正西', 寅: '正东', 午: '正东', 戌: '正东', 巳: '正南', 酉: '正南', 丑: '正南', 亥: '正北', 卯: '正北', 未: '正北' };

// Ten gods: [overall, wealth, emotion(male), emotion(female), career] points, and a phrase.
const GODS = {
  比肩: [4, -4, -2, -2, 2, '同气相助，宜与伙伴合作'],
  劫财: [-2, -10, -4, -4, 0, '竞争较多，花钱宜节制'],
  食神: [6, 6, 6, 4, 4, '心情舒畅，利于表达与享受'],
  伤官: [-3, 4, -2, -8, -6, '想法多变，言行宜收敛'],
  偏财: [5, 12, 8, 2, 2, '偏财运佳，人缘活络'],
  正财: [6, 15, 12, 2, 4, '正财稳定，付出有回报'],
  七杀: [-5, 0, -2, 6, 6, '压力较大，宜沉着应对'],
  正官: [5, 2, 2, 12, 12, '循规蹈矩，易得上级认可'],
  偏印: [3, -2, -2, -2, 4, '灵感突出，适合学习钻研'],
  正印: [8, 0, 2, 2, 8, '得人照顾，贵人相助'],
};

function tenGod(master, other) {
  const a = STEM_EL(master);
  const b = STEM_EL(other);
  const same = STEMS.indexOf(master) % 2 === STEMS.indexOf(other) % 2;
  if (a === b) return same ? '比肩' : '劫财';
  if (GEN(a) === b) return same ? '食神' : '伤官';
  if (CTRL(a) === b) return same ? '偏财' : '正财';
  if (CTRL(b) === a) return same ? '七杀' : '正官';
  return same ? '偏印' : '正印';
}

const pair = (list, x, y) => list.includes(x + y) || list.includes(y + x);

/** The relation of the day's branch to a birth branch: [name, points]. */
function branchRelation(day, birth) {
  if (pair(LIUHE, day, birth)) return ['六合', 8];
  if (SANHE.some((g) => g.includes(day) && g.includes(birth) && day !== birth)) return ['三合', 6];
  if (Math.abs(BRANCHES.indexOf(day) - BRANCHES.indexOf(birth)) === 6) return ['相冲', -12];
  if (pair(XING, day, birth)) return ['相刑', -6];
  if (pair(HAI, day, birth)) return ['相害', -5];
  return ['', 0];
}

const clamp = (n) => Math.max(40, Math.min(99, Math.round(n)));

function day(person, date, label) {
  const lunar = Solar.fromYmd(date.getFullYear(), date.getMonth() + 1, date.getDate()).getLunar();
  const gan = lunar.getDayGan();
  const zhi = lunar.getDayZhi();
  const god = tenGod(person.master, gan);
  const g = GODS[god];
  const [rel, relPts] = branchRelation(zhi, person.yearZhi);
  const [rel2, rel2Pts] = branchRelation(zhi, person.dayZhi);
  const br = relPts + rel2Pts / 2;
  const female = person.gender === 'female';
  const score = {
    today: clamp(72 + g[0] + br),
    wealth: clamp(70 + g[1] + br / 2),
    emotion: clamp(70 + (female ? g[3] : g[2]) + br),
    career: clamp(70 + g[4] + br / 2),
  };
  const me = STEM_EL(person.master);
  // A day that drains the day master favours the element feeding it; one that adds to it favours
  // the element it feeds.
  const strong = ['比肩', '劫财', '正印', '偏印'].includes(god);
  const lucky = strong ? GEN(me) : (me + 4) % 5;
  const jixiong = score.today >= 75 ? '吉' : score.today >= 58 ? '平' : '凶';
  const dayText = `${gan}${zhi}日`;
  const relText = [rel && `日支${zhi}与生年${person.yearZhi}${rel}`, rel2 && `与日柱${person.dayZhi}${rel2}`].filter(Boolean).join('，');
  const yi = lunar.getDayYi().slice(0, 3).join('、');
  const ji = lunar.getDayJi().slice(0, 3).join('、');
  const num = NUMS[lucky][date.getDate() % 2];
  const who = person.name || '你';
  return {
    score_today: score.today,
    score_wealth: score.wealth,
    score_emotion: score.emotion,
    score_career: score.career,
    today: [`${dayText}逢${god}`, g[5], relText || `日支${zhi}与命局平和`],
    wealth: [score.wealth >= 75 ? '财运亨通，可把握机会' : score.wealth >= 58 ? '收支平稳，量入为出' : '破财风险，谨慎消费', `财位在${lunar.getDayPositionCaiDesc()}`],
    emotion: [score.emotion >= 75 ? '感情甜蜜，适合表达心意' : score.emotion >= 58 ? '感情平稳，多些陪伴' : '情绪易起伏，多些包容', `桃花位在${TAOHUA[zhi]}`],
    career: [score.career >= 75 ? '工作顺利，表现受肯定' : score.career >= 58 ? '按部就班，稳中求进' : '压力偏大，避免冲动决定'],
    commentary: `${who}的日主为${person.master}（${ELEMENTS[me]}），${dayText}天干${gan}为${god}，${g[5]}。` +
      `${relText ? relText + '，' : ''}整体运势${jixiong === '吉' ? '顺遂' : jixiong === '平' ? '平稳' : '有阻'}，` +
      `综合评分${score.today}分。${label}宜${yi || '静心'}，忌${ji || '冒进'}。`,
    jixiong,
    color: COLOUR[lucky],
    color_content: `${label}幸运五行为${ELEMENTS[lucky]}，${COLOUR[lucky]}${COLOUR_TEXT[lucky]}，穿戴或随身物品可多用此色。`,
    num,
    num_content: `${num}对应五行${ELEMENTS[lucky]}，${label}做选择时可优先考虑。`,
    cai_wei: lunar.getDayPositionCaiDesc(),
    wealth_commentary: `${label}财神在${lunar.getDayPositionCaiDesc()}，${god}${['偏财', '正财'].includes(god) ? '临日，求财可积极一些' : god === '食神' ? '生财，付出容易有回报' : '当值，理财宜稳健'}。`,
    tao_hua_wei: TAOHUA[zhi],
    emotion_commentary: `${label}桃花位在${TAOHUA[zhi]}，${score.emotion >= 75 ? '异性缘佳，适合约会' : score.emotion >= 58 ? '感情平稳，宜细水长流' : '言语上多些体谅，避免争执'}。`,
    food: FOOD[lucky][0],
    food_content: `${FOOD[lucky][1]}，与${label}幸运五行${ELEMENTS[lucky]}相应。`,
  };
}

function register(route) {
  route('GET', '/algorithm/v1/bazi/yunshi', (r) => {
    const p = r.params;
    const birth = parseBirthday(p.birthday);
    if (!birth) fail(400, 'birthday is invalid');
    const lunar = Solar.fromYmdHms(birth.y, birth.m, birth.d, birth.h, 0, 0).getLunar();
    const person = {
      name: p.name || '', gender: p.gender, master: lunar.getDayGan(), dayZhi: lunar.getDayZhi(),
      yearZhi: lunar.getYearZhi(),
    };
    const now = new Date();
    const tomorrow = new Date(now.getFullYear(), now.getMonth(), now.getDate() + 1, 12);
    return json({ today: day(person, now, '今日'), tomorrow: day(person, tomorrow, '明日') });
  });
}

module.exports = { register, tenGod, branchRelation };
